/*
 * Plays one video taken from the launching Intent, driving an ExoPlayerManager whose callbacks
 * show or hide a buffering overlay and reapply the mute choice. onCreate binds the views and
 * builds the player before reading the extras. It then wires the tap handlers: the volume and mute
 * icons swap the mute state, a tap on the video area pauses or resumes, and the fullscreen button
 * switches between a 250dp portrait strip and a fullscreen landscape layout. startVideo plays
 * files under external storage directly and streams anything else through the application's shared
 * HttpProxyCacheServer, with this activity registered as its CacheListener. onPause pauses,
 * onResume resumes, and onDestroy unregisters the listener and releases the players.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.apphelper.exoplayer.ExoPlayerManager;
import com.zenromex.CurvyCut.apphelper.exoplayer.PlayerCallBack;
import com.zenromex.CurvyCut.interactor.VideoDialogInteractor;

import java.io.File;

public class VideoViewActivity extends AppCompatActivity implements CacheListener, VideoDialogInteractor {

    private VideoView videoView;
    private String videoPath;
    private Boolean isOrientationPortrait = false;
    @BindView(R.id.videoview_overview)
    SimpleExoPlayerView videoview_overview;
    ExoPlayerManager exoPlayerManager;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.headerText)
    TextView headerText;
    private String ex_name_header;
    private MediaPlayer mediaPlay;
    @BindView(R.id.fullscreen_mode_btn)
    ImageView fullscreen_mode_btn;
    @BindView(R.id.video_areas)
    RelativeLayout video_areas;
    @BindView(R.id.topbarLayout)
    RelativeLayout topbarLayout;
    @BindView(R.id.volume_icon)
    ImageView volumeicon;
    @BindView(R.id.mute_icon)
    ImageView muteIcon;
    int height = 0;
    ProgressBar progressBar;
    private RelativeLayout progressDialogLayout;
    int ROOT_VIEW_WIDTH;
    int ROOT_VIEW_HEIGHT;
    int ROOT_VIEW_PADDING_LEFT;
    int ROOT_VIEW_PADDING_TOP;
    int ROOT_VIEW_PADDING_RIGHT;
    int ROOT_VIEW_MARGIN_BOTTOM;
    int ROOT_VIEW_PADDING_BOTTOM;
    int ROOT_VIEW_MARGIN_LEFT;
    int ROOT_VIEW_MARGIN_RIGHT;
    int ROOT_VIEW_MARGIN_TOP;
    /**
     * Rebuilt on each fullscreen toggle and set on video_areas, so it holds the video area's
     * current size rules.
     */
    RelativeLayout.LayoutParams container_rl;

    /**
     * Static, so the value outlives this activity instance and is shared by every instance;
     * getstringextra overwrites it on each launch that carries a "video_path" extra.
     */
    static String video_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        progressDialogLayout = (RelativeLayout) this.findViewById(R.id.progress_bar_region);
        // The player must exist before setVideoUrl, because that call reaches startVideo, which
        // plays through exoPlayerManager.
        setUpExoplayer(videoview_overview);
        // Fills video_url and ex_name_header, which the next two lines read.
        getstringextra();
        setVideoUrl(video_url);
        headerText.setText(ex_name_header);

        // Gets the ProgressBar view from the layout file

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // The FadingCircle replaces the bar's default indeterminate animation, and the tint list
        // colours it.
        final FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);

        int color = Color.parseColor("#FF1FC0");
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));


        fullscreen_mode_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the display's current Surface rotation and passes it to changeOrientation,
                // which maps 0 or 180 to landscape fullscreen and 90 to portrait; a tap at
                // rotation 270 changes nothing.
                Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                changeOrientation(display.getOrientation());
            }
        });

        volumeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mute state lives in which icon is visible: volumeicon while sound is on,
                // muteIcon while muted, and setVolume(true) goes with the muted icon. Taps are
                // ignored unless the player reports isPlaying.
                if (exoPlayerManager.isPlaying) {
                    muteIcon.setVisibility(View.VISIBLE);
                    volumeicon.setVisibility(View.GONE);
                    exoPlayerManager.setVolume(true);
                }
            }
        });

        muteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exoPlayerManager.isPlaying) {
                    muteIcon.setVisibility(View.GONE);
                    volumeicon.setVisibility(View.VISIBLE);
                    exoPlayerManager.setVolume(false);
                }
            }
        });

        findViewById(R.id.video_areas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // play_icon visibility doubles as the paused flag: it is GONE while playing, so a
                // tap pauses and shows it, and VISIBLE after a pause, so a tap hides it and
                // resumes. The isPlaying checks mean the icon only changes when the player is in
                // the matching state.
                if (findViewById(R.id.play_icon).getVisibility() == View.GONE) {
                    if (exoPlayerManager.isPlaying) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        exoPlayerManager.onPause();
                    }
                } else if (findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
                    if (!exoPlayerManager.isPlaying) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        exoPlayerManager.onResume();
                    }
                }
            }
        });

        checkCachedState();
        startVideo("");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also runs when the activity returns from the background, so playback restarts through
        // startVideo with the same videoPath.
        startVideo("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so a player that is already playing is not resumed a second time.
        if (!exoPlayerManager.isPlaying)
            exoPlayerManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on leaving the foreground; onResume picks playback up again.
        exoPlayerManager.onPause();
    }

    @OnClick(R.id.backBtn)
    void onBackClick(View v){
        exoPlayerManager.onStop();
        onBackPressed();
    }

    /**
     * videoPath is the only state startVideo reads, so it must be set before the call.
     */
    private void setVideoUrl(String videoUrl) {
        videoPath = videoUrl;
        Uri videoUri = Uri.parse(videoPath);
        checkCachedState();
        startVideo("");
    }

    /**
     * A path that contains the external storage root, for example <root>/Movies/a.mp4, plays as a
     * local file. Anything else is treated as remote and rewritten to the proxy's local URL, so
     * the bytes stream through the cache. The check is a substring match, so the root may appear
     * anywhere in the path.
     */
    private void startVideo(String source){
        if (videoPath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
            exoPlayerManager.play(Uri.parse(videoPath));
        }
        else{
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(this);
            // Unregistering first means repeated startVideo calls do not stack registrations of
            // this activity.
            proxy.unregisterCacheListener(this);
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            exoPlayerManager.play(Uri.parse(proxyUrl));
        }
        // After play, onStart on the manager begins playback. The play icon is hidden because the
        // video-area tap handler reads its visibility as the paused flag.
        exoPlayerManager.onStart();
        findViewById(R.id.play_icon).setVisibility(View.GONE);

    }

    public void setUpExoplayer(SimpleExoPlayerView exoPlayerView) {
        // The callbacks touch progressDialogLayout, which is assigned before this setup runs in
        // onCreate: the player reports buffering as soon as the first video is prepared.
        exoPlayerManager = new ExoPlayerManager(exoPlayerView, null, null, null, new PlayerCallBack() {
            @Override
            public void onBufferingStart() {
                progressDialogLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBufferingEnd(boolean playWhenReady, long cachedDuration) {
                progressDialogLayout.setVisibility(View.GONE);
            }

            @Override
            public void onVideoEnd() {
                exoPlayerManager.onStart();
            }

            @Override
            public void onVideoStart() {
                // Each new start reapplies the mute choice read from which icon is visible, then
                // hides the buffering overlay.
                if (muteIcon.getVisibility() == View.VISIBLE) {
                    exoPlayerManager.setVolume(true);
                } else {
                    exoPlayerManager.setVolume(false);
                }
                progressDialogLayout.setVisibility(View.GONE);
            }
        });
    }

    private void checkCachedState() {
        CurvyAndCutApplication.getProxy(this);
    }

    private void setCachedState(boolean cached) {

    }

    /**
     * Called by the proxy as the registered URL downloads; only a full 100 percent counts as
     * cached, so 99 passes false.
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        setCachedState(percentsAvailable == 100);
    }

    @Override
    public void onFailedToPlayVideo(String errorMessage) {
        // errorMessage is ignored, so every failure shows the same snackbar on root_layout.
        Utility.showSnackbar(this, root_layout, "Slow Internet connection..!");
    }

    private void getstringextra() {
        Intent intent = getIntent();
        try {
            // Spaces become %20 so the path can be used as a URL, e.g. "my video.mp4" becomes
            // "my%20video.mp4". If "video_path" is absent, replaceAll runs on null and throws. The
            // catch swallows the exception, so video_url keeps its previous static value and
            // ex_name_header is never set.
            video_url = intent.getStringExtra("video_path").replaceAll(" ", "%20");
            ex_name_header = intent.getStringExtra("ex_name");

        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The proxy is shared by the application, so the registration would otherwise keep
        // referring to this destroyed activity.
        CurvyAndCutApplication.getProxy(this).unregisterCacheListener(this);
        // exoPlayerManager is assigned only in setUpExoplayer, so it is null if onCreate stopped
        // before that call.
        if (exoPlayerManager != null) {
            exoPlayerManager.releasePlayers();
        }
    }

    /**
     * Rotations 0 and 180 force landscape, add FLAG_FULLSCREEN, stretch video_areas to fill the
     * parent and hide the top bar. Rotation 90 forces portrait, clears fullscreen, gives
     * video_areas a 250dp height centred in the parent and shows the top bar. Rotation 270 or any
     * other value hits default and changes nothing.
     */
    private void changeOrientation(int currentOrientation) {
        switch (currentOrientation) {
            case Surface.ROTATION_0:
                //landscape;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                container_rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, // This width
                        RelativeLayout.LayoutParams.MATCH_PARENT);// This height
                video_areas.setLayoutParams(container_rl);

                topbarLayout.setVisibility(View.GONE);
                break;
            case Surface.ROTATION_90:
                //portrait
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // 250dp is converted to pixels here, e.g. 750 px on a 480 dpi screen.
                container_rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        ( int ) convertDpToPixel(250, getApplicationContext()));
                video_areas.setLayoutParams(container_rl);
                container_rl.addRule(RelativeLayout.CENTER_IN_PARENT);

                topbarLayout.setVisibility(View.VISIBLE);
                break;
            case Surface.ROTATION_180:
                //landscape;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                container_rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, // This width
                        RelativeLayout.LayoutParams.MATCH_PARENT);// This height
                video_areas.setLayoutParams(container_rl);

                topbarLayout.setVisibility(View.GONE);
                break;
            default:
                // Other rotations leave the layout unchanged.
                break;

        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: at 320 dpi, 250dp gives 250 × 2 = 500 px.
     * Callers cast the float to int, which truncates any fraction.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * ( metrics.densityDpi / 160f );
        return px;
    }

}
