/*
 * Binds the four view fields of a day-detail meal row holder to views in the row layout, and
 * clears them on unbind. A missing view, or a view of the wrong type, fails in the constructor
 * with a message that names the field. The stored target is nulled before the fields are cleared,
 * so a second unbind throws IllegalStateException.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class MyNutritionPlanDayDetailRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyNutritionPlanDayDetailRecyclerAdapter.MyViewHolder target;

  /**
   * Fills all four fields from the source row in one pass.
   */
  public MyNutritionPlanDayDetailRecyclerAdapter$MyViewHolder_ViewBinding(MyNutritionPlanDayDetailRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.nutrition_day_detail_header_text, "field 'headerText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.nutrition_day_detail_description_text, "field 'descriptionText'", TextView.class);
    target.startCookingBtn = Utils.findRequiredViewAsType(source, R.id.start_cooking_btn, "field 'startCookingBtn'", Button.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    MyNutritionPlanDayDetailRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.descriptionText = null;
    target.startCookingBtn = null;
    target.separator = null;
  }
}
