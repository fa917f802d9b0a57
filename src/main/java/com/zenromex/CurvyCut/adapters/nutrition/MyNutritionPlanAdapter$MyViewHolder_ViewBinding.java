/*
 * Binds the five view fields of a nutrition plan row holder to views in the row layout, and clears
 * them again on unbind. The constructor must run first; it fills every field in one pass. Because
 * unbind nulls the stored target, it can run only once.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class MyNutritionPlanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyNutritionPlanAdapter.MyViewHolder target;

  /**
   * Looks up each required view by id in the source row and stores it in the holder's matching
   * field. The text argument names the field in the error raised when a view is missing or has the
   * wrong type.
   */
  public MyNutritionPlanAdapter$MyViewHolder_ViewBinding(MyNutritionPlanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.separator = Utils.findRequiredView(source, R.id.plan_separator, "field 'separator'");
    target.nutritionPlanOverviewTextBtn = Utils.findRequiredViewAsType(source, R.id.nutrition_overview_text_btn, "field 'nutritionPlanOverviewTextBtn'", TextView.class);
    target.nutritionPlanStartTextBtn = Utils.findRequiredViewAsType(source, R.id.nutrition_start_text_btn, "field 'nutritionPlanStartTextBtn'", TextView.class);
    target.nutritionPlanImageView = Utils.findRequiredViewAsType(source, R.id.workout_background_imageview, "field 'nutritionPlanImageView'", ImageView.class);
    target.rl_main_nutrition = Utils.findRequiredViewAsType(source, R.id.rl_main_nutrition, "field 'rl_main_nutrition'", RelativeLayout.class);
  }

  /**
   * Nulls the stored target before clearing the fields, so a second call throws instead of running
   * twice.
   */
  @Override
  public void unbind() {
    MyNutritionPlanAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separator = null;
    target.nutritionPlanOverviewTextBtn = null;
    target.nutritionPlanStartTextBtn = null;
    target.nutritionPlanImageView = null;
    target.rl_main_nutrition = null;
  }
}
