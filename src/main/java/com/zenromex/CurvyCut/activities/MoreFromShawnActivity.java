/*
 * Shows a screen that fetches a list of extra videos from the server, keeps those whose type label
 * contains the "life" or "work" intent extra, lists them in a RecyclerView and plays the chosen
 * one in a VideoView. onCreate finds the views, reads the extra into caseString, wires listeners
 * and calls getVideos. The reply arrives in onResult, which parses it with Gson and calls
 * setAdapter, and setAdapter autoplays the first match through setVideoUrl and startVideo. Remote
 * videos play through an HttpProxyCacheServer proxy URL. The visibility of the volume and mute
 * icons is the mute state, which setVolume pushes to the MediaPlayer captured by the info
 * listener.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.BasicsRecyclerViewAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interactor.VideoDialogInteractor;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.BoothCampVideoModel;
import com.zenromex.CurvyCut.modelclass.Videoextra;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The list adapter calls back into onImageClick, the cache server into onCacheAvailable, and the
 * Volley handler into onResult, onError or onException.
 */
public class MoreFromShawnActivity extends AppCompatActivity implements View.OnClickListener, BasicsRecyclerViewAdapter.ImagecallBack, CacheListener, VideoDialogInteractor, ServiceResponseCallback {


    @BindView(R.id.rl_toolbar)
    protected RelativeLayout mRlToolBar;

    @BindView(R.id.toolbar_back_btn)
    ImageView backBtn;

    /**
     * Stays null until the first info event, so setVolume has no effect before playback reports
     * anything.
     */
    private MediaPlayer mediaPlay;

    @BindView(R.id.video_region)
    protected RelativeLayout mVideoParentLayout;
    @BindView(R.id.relative_grey)
    RelativeLayout relative_grey;
    RecyclerView mRecyclerView;
    TextView excerciseName, excerciseDesc;
    public static final String TAG = MoreFromShawnActivity.class.getSimpleName();
    VolleyServiceHandler mVolleyServiceHandler;

    private ImageView volumeBtn, muteBtn, fullscreenModeBtn;

    private RelativeLayout progressDialogLayout;
    private RelativeLayout.LayoutParams paramsNotFullscreen;


    private Boolean isOrientationPortrait = false;

    private String videoPath;

    private VideoView videoView;
    private ConnectionCheck mConnectionCheck;

    /**
     * Static, so the value from the last list tap is held at class level rather than per screen.
     */
    static String video_url = Urls.SERVER + "//tmp//3f44a7c014cf3142080c6319b5c34de1.mp4";
    LinearLayout.LayoutParams layoutParams;
    /**
     * Service id sent with the video-list request and handed back in the service callbacks.
     */
    private static final int VIDEOS = 14;
    private BoothCampVideoModel tiannaVideoModel;
    @BindView(R.id.toolbar_header_text)
    TextView toolbar_header_text;

    String work, life;
    ProgressBar progressBar;
    RelativeLayout root;
    /**
     * An empty value makes the filter in setAdapter keep every item, because any label contains
     * the empty string.
     */
    String caseString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianna_work);
        ButterKnife.bind(this);
        toolbar_header_text.setText("MORE FROM ALEX");

        // The singleton gets the application context before it is stored, so getVideos can query
        // network state.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(MoreFromShawnActivity.this.getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        mVolleyServiceHandler = new VolleyServiceHandler(MoreFromShawnActivity.this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        int color = Color.parseColor("#FF1FC0");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));

        root = (RelativeLayout) findViewById(R.id.root_layout);
        // The empty listener makes the root clickable, so taps that land on it are consumed there.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // init must run first because setListeners and the completion listener below use the views
        // it finds. getstringextra must run before getVideos so that caseString is set before the
        // reply is filtered.
        init();
        getstringextra();
        setListeners();

        getVideos();

        // Loops the video, and each loop resets it to full volume with the volume icon shown,
        // which clears any mute.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVolume(100);

                volumeBtn.setVisibility(View.VISIBLE);
                muteBtn.setVisibility(View.GONE);
                videoView.start();
            }
        });


        // The play icon's visibility serves as the paused flag: GONE while playing, so a tap
        // pauses, and VISIBLE while paused, so a tap resumes.
        findViewById(R.id.video_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.play_icon).getVisibility() == View.GONE) {
                    if (videoView.isPlaying()) {

                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        relative_grey.setVisibility(View.VISIBLE);
                        videoView.pause();
                    }
                } else if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    if (!videoView.isPlaying()) {

                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        relative_grey.setVisibility(View.GONE);
                        videoView.start();
                    }
                }
            }
        });
    }

    private void getstringextra() {
        Intent intent = getIntent();

        // Any exception is swallowed, which leaves the default header text and an empty
        // caseString.
        try {
            if (intent.hasExtra("life")) {
                life = intent.getStringExtra("life");
                toolbar_header_text.setText(life);
                caseString = "life";

            }

            // Checked after "life", so an intent carrying both extras ends with the "work" header
            // and filter.
            if (intent.hasExtra("work")) {
                work = intent.getStringExtra("work");
                toolbar_header_text.setText(work);
                caseString = "work";
            }
        } catch (Exception e) {

        }
    }

    private void setVideoUrl(String videoPath) {

        // A null path only shows a toast, and whatever video was loaded before stays in place.
        if (videoPath == null) {
            AppLogger.showToast(TAG, "Sorry No Video:(");
            return;
        }
        AppLogger.Logger.verbose(TAG, "video path:"+videoPath);
        this.videoPath = videoPath;
        Uri videUri = Uri.parse(this.videoPath);
        videoView.setVideoURI(videUri);
        videoView.requestFocus();

        // Set before startVideo so the first buffering and rendering events reach the listener.
        videoView.setOnInfoListener(onInfoToPlayStateListener);
        // Reads the videoPath field, so it has to follow the assignment above.
        checkCachedState();
        startVideo();
    }


    private void setListeners() {
        volumeBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        fullscreenModeBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        videoView.setOnClickListener(this);
    }

    private void init() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        excerciseName = (TextView) findViewById(R.id.excerciseName);
        excerciseDesc = (TextView) findViewById(R.id.excerciseDesc);
        videoView = (VideoView) findViewById(R.id.video_preview);

        volumeBtn = (ImageView) findViewById(R.id.volume_icon);
        muteBtn = (ImageView) findViewById(R.id.mute_icon);

        fullscreenModeBtn = (ImageView) findViewById(R.id.fullscreen_mode_btn);

        progressDialogLayout = (RelativeLayout) findViewById(R.id.progress_bar_region);
    }

    /**
     * Requires tiannaVideoModel to hold a parsed reply. The match is a case-insensitive substring
     * test, so a label such as "Work Life" is listed for both "work" and "life".
     */
    private void setAdapter(String caseString) {
        ArrayList<Videoextra> arrayList = new ArrayList<>();
        for(int i=0;i<tiannaVideoModel.getVideoextras().size();i++){
            if(tiannaVideoModel.getVideoextras().get(i).getVideoType().getLabel().toLowerCase().contains(caseString.toLowerCase())){
                arrayList.add(tiannaVideoModel.getVideoextras().get(i));
            }
        }
        BasicsRecyclerViewAdapter adapter = new BasicsRecyclerViewAdapter(this, arrayList, this);
        mRecyclerView.setHasFixedSize(true);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,  LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // Autoplays the first filtered item and shows its label and description. When nothing
        // matches, the list is empty and no video is loaded.
        if (adapter.getItemCount() > 0) {
            setVideoUrl(arrayList.get(0).getVideo());
            excerciseName.setText(arrayList.get(0).getLabel());
            excerciseDesc.setText(arrayList.get(0).getDescription());
        }
    }

    @OnClick(R.id.toolbar_back_btn)
    public void backBtn() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes this screen as listener for every URL that startVideo registered it for.
        CurvyAndCutApplication.getProxy(this).unregisterCacheListener(this);
        super.onDestroy();

    }

    @Override
    public void onImageClick(int position, String ex_name, String desc, String video_url) {
        AppLogger.Logger.verbose(TAG, "vide:"+video_url);
        excerciseName.setText(ex_name);
        excerciseDesc.setText(desc);
        this.video_url = video_url;

        setVideoUrl(this.video_url);


    }

    @Override
    public void onFailedToPlayVideo(String errorMsg) {
        // Shows the same fixed message whatever errorMsg says.
        Utility.showSnackbar(MoreFromShawnActivity.this, root, "Slow Internet connection..!");


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Landscape gives the video region the full parent. Portrait gives it a height of 250 dp,
        // converted to pixels for the current density.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            mVideoParentLayout.setLayoutParams(layoutParams);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) Utility.convertDpToPixel(250, getApplicationContext())
            );
            mVideoParentLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        WindowManager mWindowManager;
        switch (view.getId()) {
            // The visible icon shows the current state: the volume icon means sound is on, so
            // tapping it mutes and swaps to the mute icon.
            case R.id.volume_icon:
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                break;
            case R.id.mute_icon:
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                break;
            case R.id.fullscreen_mode_btn:
                mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // Returns a Surface.ROTATION_* value, which changeOrientation uses to decide which
                // way to switch.
                int deviceRotation = mWindowManager.getDefaultDisplay().getOrientation();
                changeOrientation(deviceRotation);
                break;
            case R.id.video_preview:
                if(videoView.isPlaying()){
                    findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                    relative_grey.setVisibility(View.VISIBLE);
                    videoView.pause();
                }else{
                    findViewById(R.id.play_icon).setVisibility(View.GONE);
                    relative_grey.setVisibility(View.GONE);
                    videoView.start();
                }
                break;
            default:
                break;
        }
    }


    private void changeOrientation(int deviceRotation) {
        // ROTATION_0 or ROTATION_180 switches to landscape full screen with the toolbar hidden.
        // ROTATION_90 returns to portrait with the toolbar shown. ROTATION_270 matches no case, so
        // nothing changes.
        switch (deviceRotation) {

            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mRlToolBar.setVisibility(View.GONE);
                fullscreenModeBtn.setImageResource(R.mipmap.fullscreen_exit);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

            case Surface.ROTATION_90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mRlToolBar.setVisibility(View.VISIBLE);
                fullscreenModeBtn.setImageResource(R.mipmap.fullscreen);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

        }

    }

    /**
     * Every info event also resets the scaling mode and reapplies the current mute state to the
     * player, so a user mute survives buffering events.
     */
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // Keeps the player so that setVolume, called from buttons and callbacks, can reach it.
            mediaPlay = mp;

            if (muteBtn.getVisibility() == View.VISIBLE) {
                setVolume(0);
            } else {
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
            }

            // Only the two buffering events and rendering start are reported as handled; the
            // scaling and volume steps above run for every event.
            switch (what) {

                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    progressDialogLayout.setVisibility(View.VISIBLE);

                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progressDialogLayout.setVisibility(View.GONE);

                    return true;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    progressDialogLayout.setVisibility(View.GONE);

                    return true;
                default:
                    return false;

            }
        }
    };


    private void startVideo() {
        // Files under external storage are played straight from their path. Any other path goes
        // through the proxy, whose local URL serves cached bytes and fetches the rest.
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            videoView.setVideoPath(videoPath);
        } else {
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(this);
            // This registers a listener for every video started. They are unregistered when the
            // screen is destroyed.
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);

            videoView.setVideoPath(proxyUrl);

        }
        // Hiding the play icon and grey overlay puts the screen into its playing state, which the
        // tap handlers read back.
        videoView.start();
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        relative_grey.setVisibility(View.GONE);

    }

    // Maps a 0..100 volume onto a logarithmic player gain.
    private void setVolume(int volume) {
        // Worked values: 100 gives 1 - 0/ln100 = 1.0; 50 gives 1 - ln50/ln100 ≈ 1 - 0.8495 ≈ 0.15;
        // 0 gives 1 - ln100/ln100 = 0. The zero guard keeps log(0) from being taken when volume is
        // 100.
        final int maxVolume = 100;
        final double numerator = maxVolume - volume > 0 ? Math.log(maxVolume - volume) : 0;
        final float log1 = (float) (1 - (numerator / Math.log(maxVolume)));
        if (mediaPlay != null) {
            mediaPlay.setVolume(log1, log1);
        }
    }

    private void checkCachedState() {
        HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(this);
        boolean fullyCached = proxy.isCached(videoPath);
        setCachedState(fullyCached);
    }

    private void setCachedState(boolean cached) {
    }

    private void updateVideoProgress() {
        // Integer percent of playback, for example 30000 ms into a 120000 ms video gives 25.
        int videoProgress = videoView.getCurrentPosition() * 100 / videoView.getDuration();
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // The cache reports 100 only when the whole file is stored.
        setCachedState(percentsAvailable == 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes from the position the returning screen put in the result, or from 0 when that
        // extra is absent.
        videoView.seekTo(data.getIntExtra("videoCurrentProgressTime", 0));
        videoView.start();
    }

    public void getVideos() {
        // With no network nothing is requested, and the list stays empty.
        if (mConnectionCheck.isNetworkConnected()) {
            String url = Urls.SERVER + "/api/trainer/videoextras?token=" + Urls.TRAINER_TOKEN + "&trainer_id=5aea2440a87c277c2e2bf738";
            // The VIDEOS id tags the request so that the reply can be told apart in the callbacks.
            callVolleyWebservice(VIDEOS, url, null, 3, true);
        }
    }

    public void callVolleyWebservice(int serviceId, String url, JSONObject params, int method, boolean showProgress) {
        mVolleyServiceHandler.jsonObjectResponse(url, params, method, serviceId, showProgress);
    }

    @Override
    public void onResult(String response, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + response);
        // Gson yields null for a null or empty reply, and the check below covers that; setAdapter
        // runs only when the reply reports success.
        tiannaVideoModel = new Gson().fromJson(response, BoothCampVideoModel.class);
        if (tiannaVideoModel != null) {
            if (tiannaVideoModel.getSuccess()) {
                // Every reply is treated as the video list whatever its serviceId; VIDEOS is the
                // only request this screen sends.
                setAdapter(caseString);
            }
        }

    }

    @Override
    public void onError(String error, int serviceId) {
        // Failures are only logged, so the list stays empty and no video plays.
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + error);

    }

    @Override
    public void onException(String exception, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + exception);

    }

}
