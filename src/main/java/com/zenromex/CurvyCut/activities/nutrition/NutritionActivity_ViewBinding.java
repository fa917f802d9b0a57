/*
 * Attaches NutritionActivity's thirteen view fields to the views in its layout. The constructor
 * looks up each id inside the source view, casts the result to the field's type and fails with an
 * exception that quotes the field name if the view is missing or of another type. unbind reverses
 * this by clearing the target and nulling every field, and a second call throws.
 */
package com.zenromex.CurvyCut.activities.nutrition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class NutritionActivity_ViewBinding implements Unbinder {
  private NutritionActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * NutritionActivity calls ButterKnife.bind right after setContentView.
   */
  @UiThread
  public NutritionActivity_ViewBinding(NutritionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NutritionActivity_ViewBinding(NutritionActivity target, View source) {
    this.target = target;

    target.macro_calc = Utils.findRequiredViewAsType(source, R.id.macro_calc, "field 'macro_calc'", RelativeLayout.class);
    target.meal_plans = Utils.findRequiredViewAsType(source, R.id.meal_plans, "field 'meal_plans'", RelativeLayout.class);
    target.header_nut_back = Utils.findRequiredViewAsType(source, R.id.header_nut_back, "field 'header_nut_back'", ImageView.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", LinearLayout.class);
    target.rl_nutrition = Utils.findRequiredViewAsType(source, R.id.rl_nutrition, "field 'rl_nutrition'", LinearLayout.class);
    target.rl_progress_pic = Utils.findRequiredViewAsType(source, R.id.rl_progress_pic, "field 'rl_progress_pic'", LinearLayout.class);
    target.rl_community = Utils.findRequiredViewAsType(source, R.id.rl_community, "field 'rl_community'", LinearLayout.class);
    target.ll_lower = Utils.findRequiredViewAsType(source, R.id.ll_lower, "field 'll_lower'", LinearLayout.class);
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", LinearLayout.class);
    target.home_icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'home_icon'", ImageView.class);
    target.nut_icon = Utils.findRequiredViewAsType(source, R.id.nut_icon, "field 'nut_icon'", ImageView.class);
    target.cam_icon = Utils.findRequiredViewAsType(source, R.id.cam_icon, "field 'cam_icon'", ImageView.class);
    target.com_icon = Utils.findRequiredViewAsType(source, R.id.com_icon, "field 'com_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionActivity target = this.target;
    // The target is the marker for whether bindings are live, so repeated unbind calls fail
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even a partial failure below leaves
    // the binding marked as spent.
    this.target = null;

    target.macro_calc = null;
    target.meal_plans = null;
    target.header_nut_back = null;
    target.rl_home = null;
    target.rl_nutrition = null;
    target.rl_progress_pic = null;
    target.rl_community = null;
    target.ll_lower = null;
    target.bottom_navigation = null;
    target.home_icon = null;
    target.nut_icon = null;
    target.cam_icon = null;
    target.com_icon = null;
  }
}
