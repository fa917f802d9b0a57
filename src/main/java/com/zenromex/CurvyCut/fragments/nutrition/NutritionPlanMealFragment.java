/*
 * Shows one meal of a nutrition plan. It plays the meal video through a local caching proxy, or
 * shows the meal image instead, and builds collapsible text sections under a header. onCreate
 * keeps the arguments, the audio service and the image loader. onCreateView inflates and binds the
 * views, and onActivityCreated attaches the video listeners. Each onResume then reads the meal and
 * day label again and rebuilds the whole screen, so the arguments and bound views must exist
 * before it runs. Mute state is held by the mute icon's visibility together with previousVolume,
 * which onPause and onResume use to restore and reapply the muted stream level.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.FullscreenFragmentActivity;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.FullScreenImageActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.webservice.Urls;

import java.io.File;

/**
 * Passes itself to the proxy as the CacheListener for the video URL in startVideo, and unregisters
 * on playback error and in onDestroy; the callback body is empty.
 */
public class NutritionPlanMealFragment extends Fragment implements CacheListener {
    public static final String TAG = NutritionPlanMealFragment.class.getSimpleName();
    /**
     * Handler loop started in onResume and stopped in onPause; each message only schedules the
     * next one.
     */
    private final VideoProgressUpdater updater = new VideoProgressUpdater();
    @BindView(R.id.day_detail_layout)
    protected LinearLayout dayDetailsLayout;
    @BindView(R.id.progress_bar_region)
    protected LinearLayout progressBarRegion;
    @BindView(R.id.exercise_video)
    protected VideoView videoView;
    @BindView(R.id.meal_image)
    protected ImageView mealImage;
    @BindView(R.id.video_region)
    protected RelativeLayout videoRegion;
    @BindView(R.id.meal_scroll_view)
    protected ScrollView mealRootScroll;
    /**
     * Fragment arguments saved in onCreate; left null when none were set, and onResume reads
     * "meal_data" and "day_label" from it.
     */
    private Bundle bundle;
    /**
     * Meal read again on every resume; the click handlers, the error listener and the section
     * builders all read it, so they depend on onResume having run first.
     */
    private NutritionMealBean meadData;
    private View root;
    private AudioManager audioManager;
    /**
     * Music stream level saved just before muting; written back on unmute and on pause while
     * muted.
     */
    private int previousVolume;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            bundle = this.getArguments();
        }
        // Needs an attached activity; the AudioManager is used for every mute and unmute.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mImageLoader = CurvyAndCutApplication.getBoothInstance().getImageLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_nutrition_meal, container, false);
        // Fills the @BindView fields and wires the @OnClick methods against the inflated root;
        // those fields are null until this runs.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreate because videoView only exists after the binding in
        // onCreateView.
        setListener();
    }

    private void setListener() {
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                        @Override
                                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                            // The spinner shows while the player buffers and hides
                                            // when buffering ends or the first frame renders;
                                            // these three codes return true as handled, and any
                                            // other code returns false.
                                            switch (what) {
                                                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                                    progressBarRegion.setVisibility(View.VISIBLE);
                                                    return true;
                                                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                                    progressBarRegion.setVisibility(View.GONE);
                                                    return true;
                                                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                                    progressBarRegion.setVisibility(View.GONE);
                                                    return true;
                                            }
                                            return false;
                                        }
                                    }

        );
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Stops the failed player and detaches the cache listener; a NullPointerException
                // from getting or using the proxy is logged so the image fallback below still
                // runs.
                videoView.stopPlayback();
                try {
                    HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(getActivity());
                    proxy.unregisterCacheListener(NutritionPlanMealFragment.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Falls back to the image only when its name is non-empty; e.g. "oats.jpg" loads
                // Urls.SERVER + "/uploads/nutritionplans/oats.jpg", with meal_thumbnail as
                // placeholder.
                if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                    videoRegion.setVisibility(View.GONE);
                    mealImage.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(Urls.SERVER + "/uploads/nutritionplans" + File.separator + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
                }
                // Returning false reports the error as not handled, so VideoView's own error
                // handling also runs.
                return false;
            }
        });
    }

    @OnClick(R.id.back_btn)
    protected void onBackClk() {
        // Disables back for 2000 ms to block repeated taps while the pop runs; the delayed
        // re-enable may fire after the view is gone, so its failure is caught and logged.
        root.findViewById(R.id.back_btn).setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    root.findViewById(R.id.back_btn).setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
        // Pops the back stack of the fragment manager held by the FragmentHelper singleton.
        FragmentHelper.getInstance().getFragmentManager().popBackStack();
    }

    @OnClick(R.id.video_operation_view)
    protected void onOperationViewClk() {
        // The play icon's visibility serves as the paused flag: hidden means playing, so a tap
        // pauses and shows it; visible means paused, so a tap resumes and hides it. The isPlaying
        // checks skip the toggle when the player disagrees with the icon.
        if (root.findViewById(R.id.play_icon).getVisibility() == View.GONE) {
            if (videoView.isPlaying()) {
                root.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
                videoView.pause();
            }
        } else if (root.findViewById(R.id.play_icon).getVisibility() == View.VISIBLE) {
            if (!videoView.isPlaying()) {
                root.findViewById(R.id.play_icon).setVisibility(View.GONE);
                videoView.start();
            }
        }
    }

    @OnClick(R.id.volume_icon)
    protected void onVolumeClk() {
        // Sets the shared music stream volume to 0, so this mutes the device stream, not just this
        // video; the earlier level is kept and restored when the screen pauses.
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                0,
                0);
        // Showing the mute icon records the muted state that onResume and onPause check.
        root.findViewById(R.id.volume_icon).setVisibility(View.GONE);
        root.findViewById(R.id.mute_icon).setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mute_icon)
    protected void onMuteClk() {
        // Restores the level the stream had before muting; FLAG_SHOW_UI shows the system volume
        // panel.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                previousVolume,
                AudioManager.FLAG_SHOW_UI);
        // With the volume icon visible again, onPause no longer restores and onResume no longer
        // re-mutes.
        root.findViewById(R.id.volume_icon).setVisibility(View.VISIBLE);
        root.findViewById(R.id.mute_icon).setVisibility(View.GONE);
    }

    @OnClick(R.id.fullscreen_mode_btn)
    protected void onFullScreenClk() {
        // Pauses here before handing off. The fullscreen activity receives a landscape flag, the
        // original video URL with spaces encoded (e.g. "meal one.mp4" becomes "meal%20one.mp4")
        // and the current position in milliseconds.
        videoView.pause();
        Intent intent = new Intent(getActivity(), FullscreenFragmentActivity.class);
        // Local bundle shadows the field; only the intent extras are built from it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPortrait", false);
        bundle.putString("videoPath", meadData.getMealVideo().replaceAll(" ", "%20"));
        bundle.putInt("videoProgressTime", videoView.getCurrentPosition());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.meal_image)
    protected void onMealImgClk() {
        Intent intent = new Intent(getActivity(),
                FullScreenImageActivity.class);
        // Same image URL as the inline thumbnail, plus the "y" indicator extra.
        intent.putExtra("fullScreenIndicator", "y");
        intent.putExtra("meal_image", Urls.SERVER + "/uploads/nutritionplans" + File.separator + meadData.getMealImage());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires a serializable "meal_data" argument; reading it on every resume means returning
        // from full screen rebuilds the content.
        meadData = (NutritionMealBean) bundle.getSerializable("meal_data");
        AppLogger.Logger.verbose(TAG, "total meal:" + meadData);
        String dayLabel = bundle.getString("day_label");
        if (dayDetailsLayout != null) {
            // Clears the sections added by the previous resume so createView does not append a
            // second copy.
            dayDetailsLayout.removeAllViews();
        }
        ((TextView) root.findViewById(R.id.nutrition_header_text)).setText(dayLabel);
        // The order is fixed: updateUI chooses video or image (and restarts the video), then
        // createView rebuilds the sections.
        updateUI();
        createView();
        updater.start();
        // If the user muted before leaving, onPause gave the level back; re-mute now, saving the
        // current level first so the next unmute or pause restores it.
        if (root.findViewById(R.id.mute_icon).getVisibility() == View.VISIBLE) {
            previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the handler loop; pending messages are removed.
        updater.stop();
        if (root.findViewById(R.id.mute_icon).getVisibility() == View.VISIBLE) {
            // Gives the stream back its saved level while the screen is away, but leaves the mute
            // icon visible so onResume mutes again.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final cleanup mirrors the error path: stop the player and detach from the proxy, with a
        // NullPointerException logged.
        videoView.stopPlayback();
        try {
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(getActivity());
            proxy.unregisterCacheListener(NutritionPlanMealFragment.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty video always wins. With an empty or null video, a non-empty image is shown; e.g.
     * video "" and image "x.jpg" shows the image. If both are null or empty, the visibilities are
     * left as they were.
     */
    private void updateUI() {
        if (meadData.getMealVideo() != null) {
            if (!meadData.getMealVideo().equals("")) {
                videoRegion.setVisibility(View.VISIBLE);
                mealImage.setVisibility(View.GONE);
                startVideo(meadData.getMealVideo());
            } else if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                videoRegion.setVisibility(View.GONE);
                mealImage.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(Urls.SERVER + "/uploads/nutritionplans" + File.separator + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
            }
        } else if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
            videoRegion.setVisibility(View.GONE);
            mealImage.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(Urls.SERVER + "/uploads/nutritionplans" + File.separator + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
        }
    }

    /**
     * Registers the listener for this URL and then plays the proxy URL, so VideoView reads through
     * the local cache server. A completion listener restarts the video, making it loop. The play
     * icon is hidden because playback has started.
     */
    private void startVideo(String videoPath) {
        try {
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(getActivity());
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            AppLogger.Logger.verbose(TAG, "org video url:" + videoPath);
            AppLogger.Logger.verbose(TAG, "proxy video url:" + proxyUrl);
            videoView.setVideoPath(proxyUrl);
            videoView.start();

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });
            root.findViewById(R.id.play_icon).setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the header and up to four collapsible sections inside dayDetailsLayout. Inflating
     * with dayDetailsLayout as root attaches the overview and returns that layout, so expdView
     * lookups search the whole details layout.
     */
    private void createView() {
        final Animation expandDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_down);
        RelativeLayout layout;
        final View expdView = LayoutInflater.from(getActivity()).inflate(R.layout.meal_overview_layout, dayDetailsLayout);
        // e.g. name "Oat Bowl" with time "10" gives "Oat Bowl - 10 MINS"; a null, "" or "0" time
        // shows only the name.
        if (meadData.getMealTime() != null) {
            if (!meadData.getMealTime().equals("") && !meadData.getMealTime().equals("0")) {
                ((TextView) expdView.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName() + " - " + meadData.getMealTime() + " MINS");
            } else {
                ((TextView) expdView.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
            }
        } else {
            ((TextView) expdView.findViewById(R.id.nutrition_meal_header_text)).setText(meadData.getMealName());
        }

        ((TextView) expdView.findViewById(R.id.nutrition_meal_macros_text)).setText(Html.fromHtml(meadData.getMealMacros()));
        // One params object is reused for every section wrapper below.
        RelativeLayout.LayoutParams linearlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final RelativeLayout linearLayout = new RelativeLayout(getActivity());
        linearLayout.setLayoutParams(linearlayoutParams);
        AppLogger.Logger.verbose(TAG, "text:" + meadData.getMealIngredients());
        AppLogger.Logger.verbose(TAG, "text:" + meadData.getMealDirections());
        AppLogger.Logger.verbose(TAG, "desc:" + meadData.getMealDescription());
        // Each section is added only when its text is non-null and non-empty, always in the order
        // description, ingredients, directions, tips. Each one inflates meal_details_layout
        // without a parent, wraps it in a RelativeLayout and appends it. The content starts
        // hidden.
        if (meadData.getMealDescription() != null && !meadData.getMealDescription().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(linearlayoutParams);
            final View expdView2 = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);

            final View dropArrowImageView = expdView2.findViewById(R.id.iv_arrow);
            final View line = expdView2.findViewById(R.id.line);
            final TextView tvTitle = expdView2.findViewById(R.id.nutrition_detail_text);
            final TextView tvMealDesc = expdView2.findViewById(R.id.nutrition_meal_content_text);

            tvTitle.setText(R.string.description);

            tvMealDesc.setText(Html.fromHtml(meadData.getMealDescription()));
            tvMealDesc.setVisibility(View.GONE);
            expdView2.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opening shows the body and divider, plays the expand animation, activates
                    // the arrow and tints the title blue; closing hides them and sets the title
                    // back to black.
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                    }

                }

            });
            layout.addView(expdView2);
            dayDetailsLayout.addView(layout);
        }

        if (meadData.getMealIngredients() != null && !meadData.getMealIngredients().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(linearlayoutParams);
            final View expdView2 = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);

            final View dropArrowImageView = expdView2.findViewById(R.id.iv_arrow);
            final View line = expdView2.findViewById(R.id.line);
            final TextView tvTitle = expdView2.findViewById(R.id.nutrition_detail_text);
            final TextView tvMealDesc = expdView2.findViewById(R.id.nutrition_meal_content_text);

            tvTitle.setText(R.string.ingredients);

            tvMealDesc.setText(Html.fromHtml(meadData.getMealIngredients()));
            tvMealDesc.setVisibility(View.GONE);
            expdView2.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                    }

                }

            });
            layout.addView(expdView2);
            dayDetailsLayout.addView(layout);
        }

        if (meadData.getMealDirections() != null && !meadData.getMealDirections().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(linearlayoutParams);
            final View expdView2 = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);

            final View dropArrowImageView = expdView2.findViewById(R.id.iv_arrow);
            final View line = expdView2.findViewById(R.id.line);
            final TextView tvTitle = expdView2.findViewById(R.id.nutrition_detail_text);
            final TextView tvMealDesc = expdView2.findViewById(R.id.nutrition_meal_content_text);

            tvTitle.setText(R.string.directions);

            tvMealDesc.setText(Html.fromHtml(meadData.getMealDirections()));
            tvMealDesc.setVisibility(View.GONE);
            expdView2.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        // Only the directions section also tints its body text blue when opened.
                        tvMealDesc.setTextColor(getResources().getColor(R.color.blue_dark));
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                    }
                    // The scroll is posted so it runs after the expanded section has been laid
                    // out, bringing the bottom of the page into view.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                }

            });
            layout.addView(expdView2);
            dayDetailsLayout.addView(layout);
        }
        if (meadData.getMealTips() != null && !meadData.getMealTips().isEmpty()) {
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(linearlayoutParams);
            final View expdView2 = LayoutInflater.from(getActivity()).inflate(R.layout.meal_details_layout, null);

            final View dropArrowImageView = expdView2.findViewById(R.id.iv_arrow);
            final View line = expdView2.findViewById(R.id.line);
            final TextView tvTitle = expdView2.findViewById(R.id.nutrition_detail_text);
            final TextView tvMealDesc = expdView2.findViewById(R.id.nutrition_meal_content_text);

            tvTitle.setText(R.string.tips);

            tvMealDesc.setText(Html.fromHtml(meadData.getMealTips()));
            tvMealDesc.setVisibility(View.GONE);
            expdView2.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowImageView.setActivated(true);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        dropArrowImageView.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                    }
                    // Tips is the last section, so scrolling fully down shows its newly opened
                    // text.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }

            });
            layout.addView(expdView2);
            dayDetailsLayout.addView(layout);
        }
    }

    /**
     * true gives the open colour blue_dark; false gives colorBlack.
     */
    private void onOpenChangeColor(TextView view, boolean flag) {
        if (flag) {
            view.setTextColor(getResources().getColor(R.color.blue_dark));
        } else {
            view.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    /**
     * Each message only re-sends message 0 after 500 ms, so between start and stop it ticks twice
     * a second with no other work.
     */
    private final class VideoProgressUpdater extends Handler {

        public void start() {
            sendEmptyMessage(0);
        }

        /**
         * Removes every pending message 0, which ends the chain even if start was called more than
         * once.
         */
        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            sendEmptyMessageDelayed(0, 500);
        }
    }
}
