/*
 * Connects RecipeItemDetailActivity's annotated fields and click methods to its views. The
 * constructor finds each required view id in the source view, casts it to the field's type, and
 * attaches a DebouncingOnClickListener that calls the matching handler. The clickable views are
 * kept in fields. unbind reverses all of this, clearing the target's view fields and each stored
 * view's listener, and it can run only once per binding.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

/**
 * ButterKnife.bind(this) in onCreate creates this class. It holds the target and the clickable
 * views so that unbind can detach them later.
 */
public class RecipeItemDetailActivity_ViewBinding implements Unbinder {
  private RecipeItemDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners. Back, video operation and fullscreen
   * have no matching field on the target.
   */
  private View viewMealImage;
  private View viewVolumeIcon;
  private View viewMuteIcon;
  private View viewBackBtn;
  private View viewVideoOperation;
  private View viewFullscreenMode;

  @UiThread
  public RecipeItemDetailActivity_ViewBinding(RecipeItemDetailActivity target) {
    // The activity form searches from the window's decor view, so every bound id must exist in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeItemDetailActivity_ViewBinding(final RecipeItemDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in the message.
    target.dayDetailsLayout = Utils.findRequiredViewAsType(source, R.id.day_detail_layout, "field 'dayDetailsLayout'", LinearLayout.class);
    target.progressBarRegion = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressBarRegion'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.exercise_video, "field 'videoView'", VideoView.class);
    View view;
    // meal_image is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.meal_image, "field 'mealImage' and method 'onMealImgClk'");
    target.mealImage = Utils.castView(view, R.id.meal_image, "field 'mealImage'", ImageView.class);
    viewMealImage = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking after the previous one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMealImgClk();
      }
    });
    target.videoRegion = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'videoRegion'", RelativeLayout.class);
    target.mealRootScroll = Utils.findRequiredViewAsType(source, R.id.meal_scroll_view, "field 'mealRootScroll'", ScrollView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'mIvPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.volume_icon, "field 'mIvVolume' and method 'onVolumeClk'");
    target.mIvVolume = Utils.castView(view, R.id.volume_icon, "field 'mIvVolume'", ImageView.class);
    viewVolumeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.mute_icon, "field 'mIvMute' and method 'onMuteClk'");
    target.mIvMute = Utils.castView(view, R.id.mute_icon, "field 'mIvMute'", ImageView.class);
    viewMuteIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteClk();
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.nutrition_header_text, "field 'mTvHeader'", TextView.class);
    // Views bound only for a method are looked up and kept here, but are not stored on the target.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_operation_view, "method 'onOperationViewClk'");
    viewVideoOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperationViewClk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen_mode_btn, "method 'onFullScreenClk'");
    viewFullscreenMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullScreenClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeItemDetailActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayDetailsLayout = null;
    target.progressBarRegion = null;
    target.videoView = null;
    target.mealImage = null;
    target.videoRegion = null;
    target.mealRootScroll = null;
    target.mIvPlay = null;
    target.mIvVolume = null;
    target.mIvMute = null;
    target.mTvHeader = null;

    // Clearing the listeners releases the anonymous listeners, each of which captures the target
    // activity.
    viewMealImage.setOnClickListener(null);
    viewMealImage = null;
    viewVolumeIcon.setOnClickListener(null);
    viewVolumeIcon = null;
    viewMuteIcon.setOnClickListener(null);
    viewMuteIcon = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewVideoOperation.setOnClickListener(null);
    viewVideoOperation = null;
    viewFullscreenMode.setOnClickListener(null);
    viewFullscreenMode = null;
  }
}
