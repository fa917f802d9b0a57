/*
 * Connects NutritionPlanWeekFragment's annotated fields and back-button handler to views in its
 * inflated layout, and later undoes it. The constructor looks up each required view by id, casts
 * it to the field's type, and wires the back button to onBackClk through a debouncing listener.
 * unbind clears the fields and the listener and may be called only once.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.victor.loading.rotate.RotateLoading;

import me.relex.circleindicator.CircleIndicator;

public class NutritionPlanWeekFragment_ViewBinding implements Unbinder {
  private NutritionPlanWeekFragment target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view7f09005e;

  @UiThread
  public NutritionPlanWeekFragment_ViewBinding(final NutritionPlanWeekFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.planWeekViewPager = Utils.findRequiredViewAsType(source, R.id.nutrition_plan_week_viewpager, "field 'planWeekViewPager'", ViewPager.class);
    target.webpageLoader = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'webpageLoader'", RotateLoading.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.nutrition_plan_week_view_pager_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.nutrition_week_header_text, "field 'screenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
    view7f09005e = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClk();
      }
    });
  }

  @Override
  public void unbind() {
    NutritionPlanWeekFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planWeekViewPager = null;
    target.webpageLoader = null;
    target.viewPagerIndicator = null;
    target.screenTitle = null;

    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
  }
}
