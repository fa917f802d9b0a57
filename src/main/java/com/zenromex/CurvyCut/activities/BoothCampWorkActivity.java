/*
 * Plays a looping workout video and lists related videos fetched from the server, filtered by the
 * "life" or "work" extra that launched the activity. onCreate binds views, reads the extras,
 * requests the list through Volley and starts the default URL; when onResult gets a successful
 * response, setAdapter filters the list and switches to its first match. Remote URLs are played
 * through the application's HttpProxyCacheServer, with this activity registered as cache listener
 * per URL and unregistered in onDestroy. The userMuted flag is shared by the click handlers, the
 * completion listener and the info listener, and the info listener reapplies it once a MediaPlayer
 * is known. Fullscreen hands the path and position to FullScreenActivity and resumes from the
 * position it returns.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interactor.VideoDialogInteractor;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.BoothCampVideoModel;
import com.zenromex.CurvyCut.modelclass.Videoextra;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class BoothCampWorkActivity extends AppCompatActivity implements View.OnClickListener, BasicsRecyclerViewAdapter.ImagecallBack, CacheListener, VideoDialogInteractor, ServiceResponseCallback {
    private static final String TAG = "BoothCampWorkActivity";
    private RelativeLayout progressDialogLayout;
    private ImageView volumeBtn;
    private ImageView fullscreenModeBtn;
    private MediaPlayer mediaPlay;
    private VideoView videoView;
    private ImageView muteBtn;
    RecyclerView mRecyclerView;
    RelativeLayout root;
    /**
     * Static, so a URL picked in onImageClick outlives this instance; onCreate plays this value
     * before the server list arrives.
     */
    static String video_url = "https://media.example/Videos/2%20Healthy%20Snacks-1.mp4";
    private String videoPath;
    ProgressBar progressBar;
    /**
     * Grey overlay shown together with the play icon while paused and hidden while playing.
     */
    @BindView(R.id.relative_grey)
    RelativeLayout relative_grey;
    TextView excerciseName, excerciseDesc;
    String life, work;
    /**
     * Only assigned at its declaration, so FullScreenActivity always receives false for
     * "isPortrait".
     */
    private Boolean isOrientationPortrait = false;
    private ConnectionCheck mConnectionCheck;
    VolleyServiceHandler mVolleyServiceHandler;
    /**
     * Service id sent with the request and handed back to onResult, onError and onException.
     */
    private static final int VIDEOS = 14;
    /**
     * The field has the same name as its type, so onResult must spell the class with its full
     * package to reach the type.
     */
    private BoothCampVideoModel BoothCampVideoModel;
    @BindView(R.id.toolbar_header_text)
    TextView toolbar_header_text;

    @BindView(R.id.toolbar_back_btn)
    ImageView backBtn;

    /**
     * Substring matched, ignoring case, against each video's type label in setAdapter.
     */
    private String caseString = "";
    /**
     * Set by the volume icon and by video completion, cleared by the mute icon; the info listener
     * reads it to decide the volume.
     */
    private boolean userMuted = false;

    /**
     * VideoView gives no direct access to its MediaPlayer, so this listener stores it in mediaPlay
     * on every info event, which is what lets setVolume take effect.
     */
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {

            // Scales the video to fill the view, cropping edges rather than letterboxing.
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlay = mp;
            // Reapplies the user's choice each time, since a new video source creates a new
            // MediaPlayer with default volume.
            if (userMuted) {
                setVolume(0);
            } else {
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
            }

            // Returning true marks the buffering and rendering events as handled; any other event
            // returns false.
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


            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianna_work);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it writes the header into the bound
        // toolbar_header_text.
        getstringextra();

        // The singleton needs a context before isNetworkConnected is used in getVideos.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        mVolleyServiceHandler = new VolleyServiceHandler(this);

        progressBar = findViewById(R.id.progress_bar);
        int color = Color.parseColor("#FF1FC0");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));

        root = findViewById(R.id.root_layout);
        // A click listener makes the root view clickable, so taps that land on it go no further.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // init must come first, since setListeners, setVideoUrl and the listeners below
        // dereference the views it looks up; getVideos is asynchronous, so video_url plays until
        // onResult arrives.
        init();
        setListeners();
        getVideos();
        setVideoUrl(video_url);
        // Restarts the finished video muted and switches the icons to match, so a looping video
        // stays silent until the user unmutes.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                userMuted = true;
                setVolume(0);
                volumeBtn.setVisibility(View.GONE);
                muteBtn.setVisibility(View.VISIBLE);
                videoView.start();
                // this is to make loop
            }
        });
        findViewById(R.id.video_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if the play icon is gone, pause and show it
                if (findViewById(R.id.play_icon).getVisibility() == View.GONE) {
                    if (videoView.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        relative_grey.setVisibility(View.VISIBLE);
                        videoView.pause();
                    }
                    //if the play icon is visible, hide it and resume
                } else if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    if (!videoView.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        relative_grey.setVisibility(View.GONE);
                        videoView.start();
                    }
                }
            }
        });
        checkCachedState();
        startVideo();
    }

    /**
     * When both extras are present, "work" is checked second and overwrites the header and
     * caseString; when neither is, both stay as they were.
     */
    private void getstringextra() {
        Intent in = getIntent();
        try {

            if (in.hasExtra("life")) {
                life = in.getStringExtra("life");
                toolbar_header_text.setText(life);
                caseString= "life";
            }
            if (in.hasExtra("work")) {
                work = in.getStringExtra("work");
                toolbar_header_text.setText(work);
                caseString= "work";
            }
        } catch (Exception e) {

        }


    }

    private void setCachedState(final boolean cached) {
    }


    /**
     * Each call sets the URI and info listener, then startVideo replaces the source with a local
     * path or a proxy URL and starts playback.
     */
    private void setVideoUrl(String path) {
        videoPath = path;
        Uri video = Uri.parse(videoPath);
        videoView.setVideoURI(video);
        videoView.requestFocus();
        videoView.setOnInfoListener(onInfoToPlayStateListener);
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
        mRecyclerView = findViewById(R.id.recycler_list);
        excerciseName = findViewById(R.id.excerciseName);
        excerciseDesc = findViewById(R.id.excerciseDesc);
        videoView = (VideoView) findViewById(R.id.video_preview);
        volumeBtn = (ImageView) findViewById(R.id.volume_icon);
        muteBtn = (ImageView) findViewById(R.id.mute_icon);
        fullscreenModeBtn = (ImageView) findViewById(R.id.fullscreen_mode_btn);
        progressDialogLayout = (RelativeLayout) findViewById(R.id.progress_bar_region);
    }

    /**
     * Reads BoothCampVideoModel, so it must only run after onResult has parsed a successful
     * response. For example, caseString "work" keeps an item labelled "Work Basics" but drops
     * "Life Skills".
     */
    private void setAdapter(String caseString) {

        ArrayList<com.zenromex.CurvyCut.modelclass.Videoextra> extra = new ArrayList<>();
        for (com.zenromex.CurvyCut.modelclass.Videoextra item : BoothCampVideoModel.getVideoextras()) {
            if(item.getVideoType().getLabel().toLowerCase().contains(caseString.toLowerCase())){
               extra.add(item);
            }
        }
        BasicsRecyclerViewAdapter adapter = new BasicsRecyclerViewAdapter(this, extra, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // When no item matches, the current video and texts stay unchanged.
        if (adapter.getItemCount() > 0) {
            setVideoUrl(extra.get(0).getVideo());
            excerciseName.setText(extra.get(0).getLabel());
            excerciseDesc.setText(extra.get(0).getDescription());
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
        super.onDestroy();
        CurvyAndCutApplication.getProxy(this).unregisterCacheListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fullscreen_mode_btn:
                // Pauses here so the inline player does not keep running under the fullscreen
                // activity; the returned position restarts it.
                videoView.pause();
                if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.play_icon).setVisibility(View.GONE);
                    relative_grey.setVisibility(View.GONE);
                }
                Intent intent = new Intent(this, FullScreenActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isPortrait", isOrientationPortrait);
                b.putString("videoPath", videoPath);
                // Sends the position one millisecond back, e.g. 5000 ms becomes 4999.
                b.putInt("videoProgressTime", videoView.getCurrentPosition() - 1);
                intent.putExtras(b);
                // onActivityResult does not check the request code, so any result from this launch
                // reseeks the video.
                startActivityForResult(intent, 0);
                break;
            case R.id.mute_icon:
                userMuted = false;
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                break;
            case R.id.volume_icon:
                userMuted = true;
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                break;
            case R.id.video_preview:

                if (videoView.isPlaying()) {
                    findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                    relative_grey.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    findViewById(R.id.play_icon).setVisibility(View.GONE);
                    relative_grey.setVisibility(View.GONE);
                    videoView.start();
                }

                break;
        }
    }

    private void startVideo() {

        // Paths under external storage are played directly; anything else is treated as a remote
        // URL.
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            videoView.setVideoPath(videoPath);
        } else {

            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(BoothCampWorkActivity.this);
            // Registers this activity for cache progress of this URL; onDestroy unregisters it
            // from the proxy for all URLs.
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
            videoView.setVideoPath(proxyUrl);
        }
        // Starting playback also hides the paused overlay so the UI matches the player.
        videoView.start();
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        relative_grey.setVisibility(View.GONE);
    }


    // maps 0..100 onto a logarithmic volume curve
    private void setVolume(int volume) {
        // Maps the level through 1 - ln(100 - v) / ln(100): v = 100 gives 1, v = 0 gives 0, and v
        // = 50 gives 1 - 3.912 / 4.605, about 0.15. The branch avoids ln(0) when v is 100 or more.
        final double log1;
        if(100-volume>0){
            log1=Math.log(100-volume);
        }
        else
            log1=0;
        final float result = (float) (1 - (log1 / Math.log(100)));
        // Before the first info event there is no MediaPlayer yet, and the call does nothing.
        if (mediaPlay != null) {
            mediaPlay.setVolume(result, result);
        }
    }

    private void checkCachedState() {
        HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(this);
        // Asks the proxy whether the whole file for this URL is already stored locally.
        boolean fullyCached = proxy.isCached(videoPath);
        setCachedState(fullyCached);
    }

    private void updateVideoProgress() {
        int videoProgress = videoView.getCurrentPosition() * 100 / videoView.getDuration();
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // Only 100 percent counts as fully cached.
        final boolean isFullyCached = percentsAvailable == 100;
        setCachedState(isFullyCached);
    }

    @Override
    public void onFailedToPlayVideo(String url) {
        // Shows the message as a snackbar anchored to the root layout.
        Utility.showSnackbar(this, root, "Slow Internet connection..!");
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resumes at the position FullScreenActivity put in "videoCurrentProgressTime", or from
        // the start when the extra is absent.
        videoView.seekTo(data.getIntExtra("videoCurrentProgressTime", 0));
        videoView.start();
    }

    public void getVideos() {
        // Without a network connection no request is sent, so the list stays empty and the default
        // video keeps playing.
        if (mConnectionCheck.isNetworkConnected()) {
            // The token comes from preferences with an empty default when none is saved.
            String url = Urls.SERVER + "/api/trainer/videoextras?token=" + PreferenceConnector.readString("trainer_token", "", this) + "&trainer_id=YOUR_TRAINER_ID";
            Log.e("gg", "dd" + url);
            callVolleyWebservice(VIDEOS, url, null, 3, false);
        }

    }

    public void callVolleyWebservice(int serviceId, String url, JSONObject json, int method, boolean isHeader) {
        // Response handling happens in the ServiceResponseCallback methods of this activity, keyed
        // by serviceId.
        mVolleyServiceHandler.jsonObjectResponse(url, json, method, serviceId, isHeader);
    }

    @Override
    public void onResult(String mResponse, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + mResponse);
        // Replaces any earlier model; only a non-null model whose success flag is true rebuilds
        // the list.
        BoothCampVideoModel = new Gson().fromJson(mResponse, com.zenromex.CurvyCut.modelclass.BoothCampVideoModel.class);
        if (null != BoothCampVideoModel && BoothCampVideoModel.getSuccess()) {
        setAdapter(caseString);
        }
    }

    @Override
    public void onError(String mResponse, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + mResponse);
    }

    @Override
    public void onException(String mResponse, int serviceId) {
        Log.d(TAG, "serviceID:::" + serviceId + ":::" + mResponse);
    }


    @Override
    public void onImageClick(int position, String name, String exPriyaName, String exPriyaDescription) {
        // the adapter passes the tapped video's label, description and video URL
        excerciseName.setText(name);
        excerciseDesc.setText(exPriyaName);
        // Stores the URL in the static field too, so it becomes the default for later instances.
        video_url = exPriyaDescription;
        setVideoUrl(video_url);
    }
}
