/*
 * Shows one meal's detail screen, built from a serialized meal bean passed as an intent extra and
 * rebuilt on each resume. updateUI picks the media: either a looping video streamed through the
 * application's HttpProxyCacheServer, or a meal image fetched from the server's nutritionplans
 * uploads path. createView then adds a name-and-macros overview and up to four collapsible text
 * sections below it. Tap handlers pause or resume the video, mute by zeroing the device music
 * stream, and open fullscreen video or image screens. onPause puts the saved stream level back
 * while muted and onResume mutes again, so the mute holds only while this screen is in front.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.FullscreenFragmentActivity;
import com.zenromex.CurvyCut.apphelper.FullScreenImageActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.webservice.Urls;

import java.io.File;

/**
 * Registers itself as a CacheListener for the video URL in startVideo. It unregisters in onDestroy
 * and in the playback error listener.
 */
public class RecipeItemDetailActivity extends AppCompatActivity implements CacheListener {


    public static final String TAG = RecipeItemDetailActivity.class.getSimpleName();


    /**
     * Intent extra keys. EXTRA_MEAL_DATA must hold a Serializable NutritionMealBean, which
     * onResume reads. With no extras bundle or no bean, the first access to the meal data throws.
     */
    public static final String EXTRA_MEAL_DATA = "extra_meal_data";
    public static final String EXTRA_HEADER_LABEL = "extra_header_label";


    /**
     * The bound views are filled in by ButterKnife.bind in onCreate through the generated binding
     * class. They are null before that call and after unbind.
     */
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
    @BindView(R.id.play_icon)
    protected ImageView mIvPlay;
    @BindView(R.id.volume_icon)
    protected ImageView mIvVolume;
    @BindView(R.id.mute_icon)
    protected ImageView mIvMute;
    @BindView(R.id.nutrition_header_text)
    protected TextView mTvHeader;


    private ImageLoader mImageLoader;

    /**
     * Constructed with the activity, so the Handler takes that thread's looper and its messages
     * run on the main thread. onResume starts it and onPause stops it.
     */
    private final RecipeItemDetailActivity.VideoProgressUpdater updater = new RecipeItemDetailActivity.VideoProgressUpdater();

    private AudioManager audioManager;

    /**
     * Music stream level saved at each mute, whether from a volume tap or from a resume while
     * muted. onMuteClk and onPause write it back.
     */
    private int previousVolume;


    /**
     * Reloaded from the intent on every onResume. updateUI, createView, the click handlers and the
     * video error listener all read it.
     */
    private NutritionMealBean meadData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_item_detail);
        // Binding must come before init, because setListener attaches listeners to the bound
        // videoView.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs once per activity instance, so the video listeners set here stay in place across the
     * view rebuilds that each resume performs.
     */
    private void init() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mImageLoader = CurvyAndCutApplication.getBoothInstance().getImageLoader();
        setListener();
    }


    @OnClick(R.id.back_btn)
    protected void onBackClk() {
        super.onBackPressed();
    }

    @OnClick(R.id.video_operation_view)
    protected void onOperationViewClk() {
        // The play icon's visibility stands for the play/pause state: GONE means playing and
        // VISIBLE means paused. A tap flips it only when isPlaying agrees; for example, a tap
        // while the icon is hidden but playback has stopped does nothing.
        if (mIvPlay.getVisibility() == View.GONE) {
            if (videoView.isPlaying()) {
                mIvPlay.setVisibility(View.VISIBLE);
                videoView.pause();
            }
        } else if (mIvPlay.getVisibility() == View.VISIBLE) {
            if (!videoView.isPlaying()) {
                mIvPlay.setVisibility(View.GONE);
                videoView.start();
            }
        }
    }


    @OnClick(R.id.volume_icon)
    protected void onVolumeClk() {
        // This sets the device-wide music stream to 0, not just this video; the earlier level is
        // kept and restored when the screen pauses.
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Flag 0 changes the level without showing the system volume UI, unlike the FLAG_SHOW_UI
        // used on unmute.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Swapping the icons records the mute state, which onResume and onPause read back through
        // mIvMute's visibility.
        mIvVolume.setVisibility(View.GONE);
        mIvMute.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.mute_icon)
    protected void onMuteClk() {
        // Unmute restores the level the stream had before muting.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, AudioManager.FLAG_SHOW_UI);
        mIvVolume.setVisibility(View.VISIBLE);
        mIvMute.setVisibility(View.GONE);
    }


    @OnClick(R.id.fullscreen_mode_btn)
    protected void onFullScreenClk() {
        // Pauses here and passes the current position in milliseconds, so the fullscreen screen
        // can continue from the same point. Spaces in the video URL become %20; for example "my
        // meal.mp4" becomes "my%20meal.mp4". The original URL is passed, not the proxy URL used
        // for local playback.
        videoView.pause();
        Intent intent = new Intent(RecipeItemDetailActivity.this, FullscreenFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPortrait", false);

        bundle.putString("videoPath", meadData.getMealVideo()
                .replaceAll(" ", "%20"));
        bundle.putInt("videoProgressTime", videoView.getCurrentPosition());
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @OnClick(R.id.meal_image)
    protected void onMealImgClk() {
        Intent intent = new Intent(RecipeItemDetailActivity.this, FullScreenImageActivity.class);
        intent.putExtra("fullScreenIndicator", "y");
        // The full image URL is built the same way as in updateUI: the server base, then the
        // uploads/nutritionplans path, then the stored image name.
        intent.putExtra("meal_image", Urls.SERVER + "/uploads/nutritionplans/" + meadData.getMealImage());
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads the extras on every resume, so the meal shown always comes from the intent that
        // started this activity.
        Bundle bundle = getIntent().getExtras();
        meadData = (NutritionMealBean) bundle.getSerializable(EXTRA_MEAL_DATA);
        bundle.getString(EXTRA_HEADER_LABEL);

        // createView appends to this container, so clearing it first keeps a second resume from
        // stacking duplicate sections and overviews.
        if (dayDetailsLayout != null) {
            dayDetailsLayout.removeAllViews();
        }
        updateUI();
        createView();
        updater.start();
        // If the screen was left while muted, onPause restored the stream. The current level is
        // therefore saved again and the mute reapplied here.
        if (mIvMute.getVisibility() == View.VISIBLE) {
            previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    /**
     * Chooses the media in this order: a non-empty video URL wins, otherwise a non-empty image
     * name is shown. With neither, both regions keep their current visibility. A null video goes
     * through the universal image loader and an empty one through Glide, both with the
     * meal_thumbnail placeholder.
     */
    private void updateUI() {
        if (meadData.getMealVideo() != null) {
            if (!meadData.getMealVideo().equals("")) {
                videoRegion.setVisibility(View.VISIBLE);
                mealImage.setVisibility(View.GONE);
                startVideo(meadData.getMealVideo());
            } else {
                if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                    videoRegion.setVisibility(View.GONE);
                    mealImage.setVisibility(View.VISIBLE);
                    Glide.with(RecipeItemDetailActivity.this).asBitmap().load(Urls.SERVER + "/uploads/nutritionplans/" + meadData.getMealImage())
                            .placeholder(getResources().getDrawable(R.drawable.meal_thumbnail))
                            .into(mealImage);
                }
            }
        } else {
            if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                videoRegion.setVisibility(View.GONE);
                mealImage.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(Urls.SERVER + "/uploads/nutritionplans/" + meadData.getMealImage(), mealImage, Utility.sDisplayImageOptions(R.drawable.meal_thumbnail));
            }
        }
    }

    private void startVideo(String videoPath) {
        try {
            // Playing through the proxy URL lets HttpProxyCacheServer cache the stream while it
            // serves it. The listener is registered for videoPath before the proxy URL is
            // requested.
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(RecipeItemDetailActivity.this);
            proxy.registerCacheListener(this, videoPath);
            String proxyUrl = proxy.getProxyUrl(videoPath);
            Log.d("VIDEO", "Use proxy url " + proxyUrl + " instead of original url " + videoPath);

            videoView.setVideoPath(proxyUrl);
            videoView.start();

            // Loop the video
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });
            // A hidden play icon marks the video as playing, which is the state onOperationViewClk
            // reads.
            mIvPlay.setVisibility(View.GONE);
        } catch (NullPointerException nullPointerException) {
            // A NullPointerException anywhere in this sequence is printed and swallowed. The video
            // region stays visible and the play icon keeps its earlier state.
            nullPointerException.printStackTrace();

        }
    }



    private void createView() {
        // One animation instance is shared by the expand step of every section header.
        final Animation expandDownAnimation = AnimationUtils.loadAnimation(this, R.anim.expand_down);

        // With a root given, inflate attaches the layout and returns dayDetailsLayout itself. The
        // lookups below therefore search the whole container, which holds only this overview
        // because onResume just cleared it.
        View mealOverview = LayoutInflater.from(this).inflate(R.layout.meal_overview_layout, dayDetailsLayout);
        TextView nutritionMealHeading = mealOverview.findViewById(R.id.nutrition_meal_header_text);
        if (meadData.getMealTime() != null) {
            if (!meadData.getMealTime().equals("") && !meadData.getMealTime().equals("0"))
                nutritionMealHeading.setText(meadData.getMealName());
            else
                nutritionMealHeading.setText(meadData.getMealName());
        } else
            nutritionMealHeading.setText(meadData.getMealName());
        TextView nutritionMealMacros = (TextView) mealOverview.findViewById(R.id.nutrition_meal_macros_text);
        // Macros text is rendered as HTML and, unlike the four sections below, is set without a
        // null or empty check.
        nutritionMealMacros.setText(Html.fromHtml(meadData.getMealMacros()));

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(layoutParam);
        // Each section is added only when its text is non-null and non-empty. The order is fixed:
        // ingredients, directions, description, tips.
        if (meadData.getMealIngredients() != null && !meadData.getMealIngredients().isEmpty()) {
            final RelativeLayout ingredientsRelativeLayout = new RelativeLayout(this);
            ingredientsRelativeLayout.setLayoutParams(layoutParam);
            // Inflated without a parent, so the layout's root params are not applied. The view is
            // added by hand to its own wrapper, which uses the shared match-parent and
            // wrap-content params.
            View ingredientsLayout = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowIngredients = ingredientsLayout.findViewById(R.id.iv_arrow);
            final View lineIngredients = ingredientsLayout.findViewById(R.id.line);
            final TextView tvTitle = (TextView) ingredientsLayout.findViewById(R.id.nutrition_detail_text);
            final TextView tvMealDesc = (TextView) ingredientsLayout.findViewById(R.id.nutrition_meal_content_text);
            tvTitle.setText(R.string.ingredients);
            tvMealDesc.setText(Html.fromHtml(meadData.getMealIngredients()));
            // Sections start collapsed. A header tap toggles the body, divider line, arrow
            // activated state and title colour together.
            tvMealDesc.setVisibility(View.GONE);
            View header = ingredientsLayout.findViewById(R.id.header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding plays expand_down on the body; collapsing hides it at once with no
                    // animation.
                    if (tvMealDesc.getVisibility() == View.GONE) {
                        tvMealDesc.setVisibility(View.VISIBLE);
                        lineIngredients.setVisibility(View.VISIBLE);
                        tvMealDesc.startAnimation(expandDownAnimation);
                        dropArrowIngredients.setActivated(true);
                        onOpenChangeColor(tvTitle, true);
                    } else if (tvMealDesc.getVisibility() == View.VISIBLE) {
                        tvMealDesc.setVisibility(View.GONE);
                        dropArrowIngredients.setActivated(false);
                        onOpenChangeColor(tvTitle, false);
                        lineIngredients.setVisibility(View.GONE);
                    }
                }
            });
            ingredientsRelativeLayout.addView(ingredientsLayout);
            dayDetailsLayout.addView(ingredientsRelativeLayout);
        }
        // Same section pattern as ingredients, but each toggle also scrolls the page to the
        // bottom.
        if (meadData.getMealDirections() != null && !meadData.getMealDirections().isEmpty()) {
            final RelativeLayout directionsRelativeLayout = new RelativeLayout(this);
            directionsRelativeLayout.setLayoutParams(layoutParam);
            View directionsLayout = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowDirections = directionsLayout.findViewById(R.id.iv_arrow);
            final View lineDirections = directionsLayout.findViewById(R.id.line);
            final TextView tvDirTitle = (TextView) directionsLayout.findViewById(R.id.nutrition_detail_text);
            final TextView tvDirDesc = (TextView) directionsLayout.findViewById(R.id.nutrition_meal_content_text);
            tvDirTitle.setText(getString(R.string.directions));
            tvDirDesc.setText(Html.fromHtml(meadData.getMealDirections()));
            tvDirDesc.setVisibility(View.GONE);
            View header = directionsLayout.findViewById(R.id.header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvDirDesc.getVisibility() == View.GONE) {
                        tvDirDesc.setVisibility(View.VISIBLE);
                        lineDirections.setVisibility(View.VISIBLE);
                        tvDirDesc.startAnimation(expandDownAnimation);
                        dropArrowDirections.setActivated(true);
                        onOpenChangeColor(tvDirTitle, true);
                    } else if (tvDirDesc.getVisibility() == View.VISIBLE) {
                        tvDirDesc.setVisibility(View.GONE);
                        lineDirections.setVisibility(View.GONE);
                        dropArrowDirections.setActivated(false);
                        onOpenChangeColor(tvDirTitle, false);
                    }
                    // Posting runs the scroll after this click handler returns, rather than while
                    // the visibility change is still being applied.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
            directionsRelativeLayout.addView(directionsLayout);
            dayDetailsLayout.addView(directionsRelativeLayout);

        }
        // Same section pattern as ingredients, with no scroll after toggling.
        if (meadData.getMealDescription() != null && !meadData.getMealDescription().isEmpty()) {
            final RelativeLayout descriptionRelativeLayout = new RelativeLayout(this);
            descriptionRelativeLayout.setLayoutParams(layoutParam);
            View descriptionLayout = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowDescription = descriptionLayout.findViewById(R.id.iv_arrow);
            final View lineDescription = descriptionLayout.findViewById(R.id.line);
            final TextView tvDescTitle = (TextView) descriptionLayout.findViewById(R.id.nutrition_detail_text);
            final TextView tvDescDesc = (TextView) descriptionLayout.findViewById(R.id.nutrition_meal_content_text);

            tvDescTitle.setText(getString(R.string.description));
            tvDescDesc.setText(Html.fromHtml(meadData.getMealDescription()));
            tvDescDesc.setVisibility(View.GONE);
            View header = descriptionLayout.findViewById(R.id.header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvDescDesc.getVisibility() == View.GONE) {
                        tvDescDesc.setVisibility(View.VISIBLE);
                        lineDescription.setVisibility(View.VISIBLE);
                        tvDescDesc.startAnimation(expandDownAnimation);
                        dropArrowDescription.setActivated(true);
                        onOpenChangeColor(tvDescTitle, true);
                    } else if (tvDescDesc.getVisibility() == View.VISIBLE) {
                        dropArrowDescription.setActivated(false);
                        lineDescription.setVisibility(View.GONE);
                        tvDescDesc.setVisibility(View.GONE);
                        onOpenChangeColor(tvDescTitle, false);
                    }
                }
            });
            descriptionRelativeLayout.addView(descriptionLayout);
            dayDetailsLayout.addView(descriptionRelativeLayout);
        }
        // Same pattern as directions, including the posted scroll to the bottom, since tips is the
        // last section added.
        if (meadData.getMealTips() != null && !meadData.getMealTips().isEmpty()) {
            final RelativeLayout tipsRelativeLayout = new RelativeLayout(this);
            tipsRelativeLayout.setLayoutParams(layoutParam);
            View tipsLayout = LayoutInflater.from(this).inflate(R.layout.meal_details_layout, null);
            final View dropArrowTips = tipsLayout.findViewById(R.id.iv_arrow);
            final View lineTips = tipsLayout.findViewById(R.id.line);
            final TextView tvTipsTitle = (TextView) tipsLayout.findViewById(R.id.nutrition_detail_text);
            final TextView tvTipsDesc = (TextView) tipsLayout.findViewById(R.id.nutrition_meal_content_text);

            tvTipsTitle.setText(getString(R.string.tips));
            tvTipsDesc.setText(Html.fromHtml(meadData.getMealTips()));
            tvTipsDesc.setVisibility(View.GONE);
            View header = tipsLayout.findViewById(R.id.header);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvTipsDesc.getVisibility() == View.GONE) {
                        tvTipsDesc.setVisibility(View.VISIBLE);
                        lineTips.setVisibility(View.VISIBLE);
                        tvTipsDesc.startAnimation(expandDownAnimation);
                        dropArrowTips.setActivated(true);
                        onOpenChangeColor(tvTipsTitle, true);
                    } else if (tvTipsDesc.getVisibility() == View.VISIBLE) {
                        tvTipsDesc.setVisibility(View.GONE);
                        lineTips.setVisibility(View.GONE);
                        dropArrowTips.setActivated(false);
                        onOpenChangeColor(tvTipsTitle, false);
                    }
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mealRootScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
            tipsRelativeLayout.addView(tipsLayout);
            dayDetailsLayout.addView(tipsRelativeLayout);
        }

    }

    /**
     * Open titles turn blue_dark and closed ones colorBlack. Callers pass the same flag they use
     * for the arrow's activated state.
     */
    private void onOpenChangeColor(TextView tvTitle, boolean isOpen) {
        if (isOpen) {
            tvTitle.setTextColor(getResources().getColor(R.color.blue_dark));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.colorBlack));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the updater's pending message ends its chain while the screen is not in front.
        updater.stop();
        // When muted, the saved level is restored quietly so other apps are not left silent. The
        // mute icon stays visible, which is how onResume knows to mute again.
        if (mIvMute.getVisibility() == View.VISIBLE) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and removes this activity from the proxy's listeners, so cache callbacks
        // stop reaching a destroyed activity. A NullPointerException here is printed and ignored.
        videoView.stopPlayback();
        try {
            HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(RecipeItemDetailActivity.this);
            proxy.unregisterCacheListener(this);
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    private void setListener() {
        // Buffering start shows the progress region, and buffering end or the first rendered frame
        // hides it. Returning true marks these three events as handled; all others return false.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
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
                    default:
                        return false;
                }

            }
        });

        // On playback error fall back to showing the meal image
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The same cleanup as onDestroy runs before falling back to the image.
                videoView.stopPlayback();
                try {
                    HttpProxyCacheServer proxy = CurvyAndCutApplication.getProxy(RecipeItemDetailActivity.this);
                    proxy.unregisterCacheListener(RecipeItemDetailActivity.this);
                } catch (NullPointerException nullPointerException) {
                    nullPointerException.printStackTrace();
                }
                // With no image name, the video region stays visible with playback stopped.
                if (meadData.getMealImage() != null && !meadData.getMealImage().equals("")) {
                    videoRegion.setVisibility(View.GONE);
                    mealImage.setVisibility(View.VISIBLE);
                    Glide.with(RecipeItemDetailActivity.this).asBitmap().load(Urls.SERVER + "/uploads/nutritionplans/" + meadData.getMealImage())
                            .placeholder(getResources().getDrawable(R.drawable.meal_thumbnail))
                            .centerCrop()
                            .into(mealImage);
                }
                // Returning false leaves the error unhandled, so VideoView also applies its own
                // default error handling.
                return false;
            }
        });
    }

    // Re-posts itself every 500 ms while the screen is resumed
    private static final class VideoProgressUpdater extends Handler {

        /**
         * Message code 0 is the only one used. start sends it at once, and each handling schedules
         * the next one.
         */
        public void start() {
            sendEmptyMessage(0);
        }

        /**
         * Removing pending 0 messages breaks the chain, since no tick is left to schedule another.
         */
        public void stop() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {

            // Each tick only schedules the next one 500 ms later.
            sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Callback required by CacheListener. The proxy calls it with the cache file, the url and the
     * percentage cached so far.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }
}
