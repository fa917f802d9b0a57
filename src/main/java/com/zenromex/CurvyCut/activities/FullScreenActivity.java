/*
 * Plays one exercise video full screen through the shared caching proxy, loops it silently after
 * each pass, and hands the playback position and countdown state back to the launching screen as
 * an activity result. onCreate reads the launch extras (orientation, video path, optional
 * remaining timer and start position), wires the buttons and the tap-to-pause layout, then calls
 * checkCachedState and startVideo. The info listener stores the MediaPlayer in mediaPlayer, which
 * setVolume needs, and keeps the mute icons in step with the shared Urls.IsAppInMuteMode flag.
 * Back, the exit button and a timeout all return RESULT_OK; the countdown reaching zero returns
 * code 100 instead.
 */
package com.zenromex.CurvyCut.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.webservice.Urls;

import java.io.File;

/**
 * Registered as a cache listener for videoPath in startVideo so the proxy reports download
 * progress to onCacheAvailable; onDestroy removes that registration.
 */
public class FullScreenActivity extends FragmentActivity implements CacheListener {
    private ImageView volumeBtn;
    private ImageView muteBtn;
    private ImageView exitFullscreenModeBtn;
    private VideoView exerciseVideo;
    private LinearLayout progressBarRegion;
    private String videoPath;
    private Bundle bundle;
    private CountDownTimer countDownTimer;
    /**
     * Null until the first info event arrives; until then setVolume has no player and changes
     * nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Remaining timer milliseconds, refreshed once a second by onTick and returned by
     * onBackPressed; -1 when the launch extras carry no timer.
     */
    private int countDownTime;
    private ProgressBar progress_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        relative_video_bg = findViewById(R.id.relative_video_bg);
        bundle = getIntent().getExtras();
        // onResume applies this orientation again, because onPause forces portrait.
        if (bundle.getBoolean("isPortrait"))
        {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        exerciseVideo = findViewById(R.id.video_area);
        if(bundle.getBoolean("isTimeExist")){
            // The time is in milliseconds. exerciseVideo is assigned first, because onFinish
            // reads it and may run at once when no time is left.
            countDownTime = bundle.getInt("timerRemainingTime");
            setCountDownTimer().start();
        }else {
            countDownTime = -1;
        }
        volumeBtn = findViewById(R.id.volume_icon);
        muteBtn = findViewById(R.id.mute_icon);
        exitFullscreenModeBtn = findViewById(R.id.exit_fullscreen_btn);
        progressBarRegion = findViewById(R.id.progress_bar_region);
        progress_bar = findViewById(R.id.progress_bar);
        progress_bar = findViewById(R.id.progress_bar);
        int red = Color.parseColor("#EC3B3B");
        progress_bar.setIndeterminateTintList(ColorStateList.valueOf(red));
        exerciseVideo.setOnInfoListener(onInfoToPlayStateListener);
        // The volume controls stay disabled until the first frame renders, when onInfo enables
        // them; by then mediaPlayer has been stored, so taps reach the player.
        volumeBtn.setEnabled(false);
        muteBtn.setEnabled(false);
        videoPath = bundle.getString("videoPath").replaceAll(" ", "%20");
        if (!videoPath.contains("http://") && !videoPath.contains("https://")) {
            videoPath = "http://" + videoPath;
        }
        // Each time playback reaches the end the player is muted and restarted, so later passes
        // play silently whatever the mute flag says.
        exerciseVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVolume(0);
                volumeBtn.setVisibility(View.GONE);
                muteBtn.setVisibility(View.VISIBLE);
                exerciseVideo.start();
            }
        });
        // A visible mute icon means the sound is off; tapping it restores full gain and clears the
        // shared flag, so later screens start with sound.
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                Urls.IsAppInMuteMode = false;

            }
        });
        volumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                Urls.IsAppInMuteMode = true;
            }
        });

        exitFullscreenModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The play icon's visibility decides the action: hidden while playing pauses and shows the
        // icon and overlay; shown while stopped resumes. A tap while the icon is hidden but
        // nothing is playing, such as during first buffering, does nothing.
        findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(findViewById(R.id.play_icon).getVisibility()==View.GONE) {
                    if(exerciseVideo.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        relative_video_bg.setVisibility(View.VISIBLE);
                        exerciseVideo.pause();
                    }
                }else if(findViewById(R.id.play_icon).getVisibility()==View.VISIBLE){
                    if(!exerciseVideo.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        relative_video_bg.setVisibility(View.GONE);
                        exerciseVideo.start();
                    }
                }
            }
        });
        checkCachedState();
        startVideo();
    }
    /**
     * Overlay shown together with the play icon while paused and hidden while playing.
     */
    RelativeLayout relative_video_bg;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Builds the result from the current position in milliseconds plus timer state; without a
        // timer the remaining time is sent as 0, otherwise as the last onTick value, which can
        // trail the true remainder by up to a second.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("videoCurrentProgressTime", exerciseVideo.getCurrentPosition());
        if(!this.bundle.getBoolean("isTimeExist")){
            bundle.putBoolean("isTimerExists", false);
            bundle.putBoolean("isTimerCompleted", false);
            bundle.putInt("timerRemainingTime", 0);
        }else {
            bundle.putBoolean("isTimerExists", true);
            bundle.putBoolean("isTimerCompleted", false);
            bundle.putInt("timerRemainingTime", countDownTime);
        }

        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Portrait is requested while paused; onResume restores the orientation from the launch
        // extras.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updater.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bundle.getBoolean("isPortrait"))
        {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updater.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from setting a result and finishing after the activity is
        // already gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        exerciseVideo.stopPlayback();
        CurvyAndCutApplication.getProxy(this).unregisterCacheListener(this);
    }
    private void checkCachedState() {
        // Asks the proxy whether the whole file is already on disk; later progress from
        // onCacheAvailable goes to the same setCachedState.
        HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(FullScreenActivity.this);
        boolean fullyCached = proxy.isCached(videoPath);
        setCachedState(fullyCached);
    }

    private void setCachedState(boolean cachedState) {
    }


    private void startVideo() {
        HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(FullScreenActivity.this);
        // The listener is registered before the proxy URL is requested so progress for this URL
        // reaches onCacheAvailable.
        proxy.registerCacheListener(this, videoPath);
        String proxyUrl = proxy.getProxyUrl(videoPath);
        Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
        // The VideoView reads from the proxy URL; the proxy fetches the original and caches it as
        // it streams.
        exerciseVideo.setVideoPath(proxyUrl);
        exerciseVideo.start();
        // A saved position is applied only when positive, and only after start has been called.
        if(bundle.containsKey("videoProgressTime") && bundle.getInt("videoProgressTime") > 0){
            exerciseVideo.seekTo(bundle.getInt("videoProgressTime"));
        }
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        relative_video_bg.setVisibility(View.GONE);
    }
    private void updateVideoProgress() {
        // Integer percentage of the played part, e.g. position 15000 of a 60000 ms video gives 25.
        int videoProgress = exerciseVideo.getCurrentPosition() * 100 / exerciseVideo.getDuration();
    }
    private final VideoProgressUpdater updater = new VideoProgressUpdater();
    /**
     * Runs for every info event, so crop scaling and the mute state are reapplied each time the
     * player reports something.
     */
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer = mp;
            if(Urls.IsAppInMuteMode){
                setVolume(0);
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
            }else {
                setVolume(100);
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
            }
            // A completed first loop overrides the shared flag, so a screen reopened after the
            // first pass stays muted.
            if(bundle.containsKey("videoFirstLoopCompleted") && bundle.getBoolean("videoFirstLoopCompleted")){
                setVolume(0);
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
            }
            switch (what) {
                // On timeout a message is shown and, one second later, the back path returns the
                // position and timer state to the caller.
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    Toast.makeText(
                            FullScreenActivity.this,
                            "Unable to render video. Please check your " +
                                    "internet connection.", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 1000);
                    return false;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // Buffering start and end show and hide the spinner region; true marks the
                    // event as handled.
                    progressBarRegion.setVisibility(View.VISIBLE);
                    return true;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    progressBarRegion.setVisibility(View.GONE);
                    return true;

                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    volumeBtn.setEnabled(true);
                    muteBtn.setEnabled(true);
                    progressBarRegion.setVisibility(View.GONE);
                    return true;
            }
            return false;
        }
    };
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        // Only 100 counts as fully cached; any lower percentage reports a partial cache.
        boolean fullyCached = percentsAvailable == 100;
        setCachedState(fullyCached);
        Log.d("VIDEO", String.format("onCacheAvailable. percents: %d, file: %s, url: %s", percentsAvailable, file, url));
    }

    // Maps a 0-100 volume level onto a logarithmic player gain
    private void setVolume(int n) {
        // n is the level, 100 meaning full: n=100 leaves maxVolume 0, log1 stays 0 and the gain is
        // 1.0; n=0 gives ln100/ln100 and a gain of 0; n=50 gives 1 - ln50/ln100, about 0.15.
        final int maxVolume = 100 - n;
        double log1 = 0;
        try{
            if(maxVolume > 0){
                log1= Math.log(maxVolume);
            }
            float numerator = (float) (1.0 - (log1/Math.log(100)));
            if(mediaPlayer != null)
                mediaPlayer.setVolume(numerator,numerator);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }
    private CountDownTimer setCountDownTimer(){
        // Counts down from the remaining milliseconds with a one-second tick.
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTime = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("videoCurrentProgressTime", exerciseVideo.getCurrentPosition());
                bundle.putBoolean("isTimerExists", true);
                bundle.putBoolean("isTimerCompleted", true);
                bundle.putInt("timerRemainingTime", 0);
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
            }
        };
        return countDownTimer;
    }

    /**
     * Handler created with the activity, so it runs on that thread; start posts message 0 at once,
     * each handling posts it again 500 ms later, and stop removes the pending one to end the loop.
     */
    private final class VideoProgressUpdater extends Handler {

        public void start() {
            sendEmptyMessage(0);
        }

        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            updateVideoProgress();
            sendEmptyMessageDelayed(0, 500);
        }
    }
}
