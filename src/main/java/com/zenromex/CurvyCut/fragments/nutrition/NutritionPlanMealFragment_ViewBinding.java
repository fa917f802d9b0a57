/*
 * Connects NutritionPlanMealFragment to its inflated layout through the Butter Knife Unbinder
 * contract. The constructor finds each required view by id, stores six of them in the fragment's
 * bound fields, and attaches click listeners that forward to its handler methods. A missing id or
 * wrong view type throws, and the description string names the field or method involved. unbind
 * reverses all of this once.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class NutritionPlanMealFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which also marks that unbinding is done.
     */
    private NutritionPlanMealFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View mealImageView;
    private View backBtnView;
    private View videoOperationView;
    private View volumeIconView;
    private View muteIconView;
    private View fullscreenModeBtnView;

    public NutritionPlanMealFragment_ViewBinding(final NutritionPlanMealFragment target, View source) {
        this.target = target;

        target.dayDetailsLayout = Utils.findRequiredViewAsType(source, R.id.day_detail_layout, "field 'dayDetailsLayout'", LinearLayout.class);
        target.progressBarRegion = Utils.findRequiredViewAsType(source, R.id.progress_bar_region, "field 'progressBarRegion'", LinearLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.exercise_video, "field 'videoView'", VideoView.class);
        // The meal image is both a bound field and a click target, so it is found once, cast for
        // the field and then given the listener.
        View view = Utils.findRequiredView(source, R.id.meal_image, "field 'mealImage' and method 'onMealImgClk'");
        target.mealImage = Utils.castView(view, R.id.meal_image, "field 'mealImage'", ImageView.class);
        mealImageView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onMealImgClk();
                                    }
                                }

        );
        target.videoRegion = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'videoRegion'", RelativeLayout.class);
        target.mealRootScroll = Utils.findRequiredViewAsType(source, R.id.meal_scroll_view, "field 'mealRootScroll'", ScrollView.class);
        // Back, play/pause, volume, mute and fullscreen are click targets only, so no fragment
        // field is assigned for them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onBackClk();
                                    }
                                }

        );
        view = Utils.findRequiredView(source, R.id.video_operation_view, "method 'onOperationViewClk'");
        videoOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onOperationViewClk();
                                    }
                                }

        );
        view = Utils.findRequiredView(source, R.id.volume_icon, "method 'onVolumeClk'");
        volumeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onVolumeClk();
                                    }
                                }

        );
        view = Utils.findRequiredView(source, R.id.mute_icon, "method 'onMuteClk'");
        muteIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onMuteClk();
                                    }
                                }

        );
        view = Utils.findRequiredView(source, R.id.fullscreen_mode_btn, "method 'onFullScreenClk'");
        fullscreenModeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.onFullScreenClk();
                                    }
                                }

        );
    }

    @Override
    public void unbind() {
        NutritionPlanMealFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's bound fields, after which its view code would hit null references.
        target.dayDetailsLayout = null;
        target.progressBarRegion = null;
        target.videoView = null;
        target.mealImage = null;
        target.videoRegion = null;
        target.mealRootScroll = null;

        // Detaches each click listener so the views stop calling into the fragment.
        mealImageView.setOnClickListener(null);
        mealImageView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        videoOperationView.setOnClickListener(null);
        videoOperationView = null;
        volumeIconView.setOnClickListener(null);
        volumeIconView = null;
        muteIconView.setOnClickListener(null);
        muteIconView = null;
        fullscreenModeBtnView.setOnClickListener(null);
        fullscreenModeBtnView = null;
    }
}
