/*
 * Shows an exercise video full screen from the shared caching proxy, loops it without sound after
 * each pass, and reports the playback position and countdown state to the calling screen through
 * setResult. onCreate reads orientation, video path, optional remaining timer and start position
 * from the launch extras, hooks up the sound, exit and tap-to-pause controls, then runs
 * checkCachedState and startVideo. The MediaPlayer arrives only through the info listener, which
 * stores it for setVolume and syncs the icons with AppConstants.IsAppInMuteMode. The timer
 * reaching zero finishes with result code 100; every other exit path uses RESULT_OK.
 */
package com.zenromex.CurvyCut.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.MessageHelper;

import java.io.File;

/**
 * Acts as the proxy's cache listener for videoPath from startVideo until onDestroy unregisters it.
 */
public class FullscreenFragmentActivity extends FragmentActivity implements CacheListener {
    private ImageView volumeBtn;
    private ImageView muteBtn;
    private ImageView exitFullscreenModeBtn;
    private VideoView exerciseVideo;
    private LinearLayout progressBarRegion;
    private String videoPath;
    private Bundle bundle;
    private CountDownTimer countDownTimer;
    /**
     * Stays null until the first info event; setVolume checks for null and does nothing before
     * then.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds left on the timer, updated by onTick each second and sent back by
     * onBackPressed; -1 means no timer was passed in.
     */
    private int countDownTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_video);
        bundle = getIntent().getExtras();
        if (bundle.getBoolean("isPortrait"))
        {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        exerciseVideo = (VideoView) findViewById(R.id.video_area);
        // With 30000 ms passed in, the timer ticks about thirty times, lowering countDownTime each
        // second, then calls onFinish.
        if(bundle.getBoolean("isTimeExist")){
            countDownTime = bundle.getInt("timerRemainingTime");
            setCountDownTimer().start();
        }else {
            countDownTime = -1;
        }
        volumeBtn = (ImageView) findViewById(R.id.volume_icon);
        muteBtn = (ImageView) findViewById(R.id.mute_icon);
        exitFullscreenModeBtn = (ImageView) findViewById(R.id.exit_fullscreen_btn);
        progressBarRegion = (LinearLayout) findViewById(R.id.progress_bar_region);
        exerciseVideo.setOnInfoListener(onInfoToPlayStateListener);
        // Enabled again in onInfo once rendering starts, after the player has been stored.
        volumeBtn.setEnabled(false);
        muteBtn.setEnabled(false);
        // Escapes spaces and prefixes a scheme unless either scheme text already occurs somewhere
        // in the path.
        videoPath = bundle.getString("videoPath").replaceAll(" ", "%20");
        if (!videoPath.contains("http://") && !videoPath.contains("https://")){
            videoPath = "http://" + videoPath;
        }

        // At each end of playback the video is muted and restarted, so repeats after the first
        // pass are silent.
        exerciseVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setVolume(0);
                volumeBtn.setVisibility(View.GONE);
                muteBtn.setVisibility(View.VISIBLE);
                exerciseVideo.start();
            }
        });
        // The mute icon stands for the muted state; tapping sets full gain, swaps the icons and
        // clears the shared flag read by onInfo.
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
                setVolume(100);
                AppConstants.IsAppInMuteMode = false;

            }
        });
        volumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
                setVolume(0);
                AppConstants.IsAppInMuteMode = true;
            }
        });

        exitFullscreenModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Toggles by play icon visibility: hidden and playing pauses and shows it, shown and
        // stopped resumes and hides it; other combinations are ignored.
        findViewById(R.id.rootLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(findViewById(R.id.play_icon).getVisibility()==View.GONE) {
                    if(exerciseVideo.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                        exerciseVideo.pause();
                    }
                }else if(findViewById(R.id.play_icon).getVisibility()==View.VISIBLE){
                    if(!exerciseVideo.isPlaying()) {
                        findViewById(R.id.play_icon).setVisibility(View.GONE);
                        exerciseVideo.start();
                    }
                }
            }
        });
        checkCachedState();
        startVideo();
    }

    @Override
    public void onBackPressed() {
        Intent intentCustomListView = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("videoCurrentProgressTime", exerciseVideo.getCurrentPosition());
        if(!this.bundle.getBoolean("isTimeExist")){
            bundle.putBoolean("isTimerExists", false);
            bundle.putBoolean("isTimerCompleted", false);
            bundle.putInt("timerRemainingTime", -1);

        }else {
            bundle.putBoolean("isTimerExists", true);
            bundle.putBoolean("isTimerCompleted", false);
            bundle.putInt("timerRemainingTime", countDownTime);
        }

        intentCustomListView.putExtras(bundle);
        setResult(Activity.RESULT_OK, intentCustomListView);
        finish();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Stops the progress polling while the screen is not in front; onResume starts it again.
        updater.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        updater.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so the timer cannot set a result or finish the activity after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        exerciseVideo.stopPlayback();
        CurvyAndCutApplication.getProxy(this).unregisterCacheListener(this);
    }
    private void checkCachedState() {
        // The proxy answers whether the whole video is already cached; partial progress arrives
        // later through onCacheAvailable.
        HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(FullscreenFragmentActivity.this);
        boolean fullyCached = proxy.isCached(videoPath);
        setCachedState(fullyCached);
    }

    private void setCachedState(boolean cachedState) {
    }


    private void startVideo() {
        HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(FullscreenFragmentActivity.this);
        // Registration comes first so cache progress for this URL is delivered to
        // onCacheAvailable.
        proxy.registerCacheListener(this, videoPath);
        // Url를 proxy server로 대체하여 전달 proxy url을 다시 받아온다
        String proxyUrl = proxy.getProxyUrl(videoPath);
        Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);
        exerciseVideo.setVideoPath(proxyUrl);
        exerciseVideo.start();
        // The start position from the extras is used only when present and above zero, seeking
        // after playback has begun.
        if(bundle.containsKey("videoProgressTime") && bundle.getInt("videoProgressTime") > 0){
            exerciseVideo.seekTo(bundle.getInt("videoProgressTime"));
        }
        findViewById(R.id.play_icon).setVisibility(View.GONE);
    }
    private void updateVideoProgress() {
        // Percent played in integer math, e.g. 30000 ms of 120000 ms gives 25.
        int videoProgress = exerciseVideo.getCurrentPosition() * 100 / exerciseVideo.getDuration();
    }
    private final VideoProgressUpdater updater = new VideoProgressUpdater();
    final MediaPlayer.OnInfoListener onInfoToPlayStateListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Each info event re-applies crop scaling and the mute state, so the icons always
            // match the stored flag.
            mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer = mp;
            if(AppConstants.IsAppInMuteMode){
                setVolume(0);
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
            }else {
                setVolume(100);
                muteBtn.setVisibility(View.GONE);
                volumeBtn.setVisibility(View.VISIBLE);
            }
            // When the caller reports the first loop as done, sound stays off regardless of the
            // shared flag.
            if(bundle.containsKey("videoFirstLoopCompleted") && bundle.getBoolean("videoFirstLoopCompleted")){
                setVolume(0);
                muteBtn.setVisibility(View.VISIBLE);
                volumeBtn.setVisibility(View.GONE);
            }
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    // The timeout message is shown on the parent of the spinner region, then the
                    // back path runs after one second.
                    MessageHelper.show((View)progressBarRegion.getParent(), FullscreenFragmentActivity.this,
                            "Unable to render video. Please check your " +
                                    "internet connection.");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 1000);
                    return false;
                // The spinner region is shown while the player buffers and hidden when buffering
                // ends or the first frame renders.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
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
        // Exactly 100 percent marks the file as fully cached.
        boolean fullyCached = percentsAvailable == 100;
        setCachedState(fullyCached);
        Log.d("VIDEO", String.format("onCacheAvailable. percents: %d, file: %s, url: %s", percentsAvailable, file, url));
    }

    // Maps a 0-100 volume level onto a logarithmic player gain
    private void setVolume(int n) {
        // The argument is a level where 100 is full gain: 100 gives log1 0 and gain 1.0, 0 gives
        // gain 0, and 50 gives 1 - ln50/ln100, roughly 0.15.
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
        // One-second ticks starting from the remaining milliseconds read in onCreate.
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTime = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {
                Intent intentCustomListView = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("videoCurrentProgressTime", exerciseVideo.getCurrentPosition());
                bundle.putBoolean("isTimerExists", true);
                bundle.putBoolean("isTimerCompleted", true);
                bundle.putInt("timerRemainingTime", 0);
                intentCustomListView.putExtras(bundle);
                setResult(100, intentCustomListView);
                finish();
            }
        };
        return countDownTimer;
    }

    /**
     * Re-posts message 0 every 500 ms while running; stop removes the queued message, which breaks
     * the chain.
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
