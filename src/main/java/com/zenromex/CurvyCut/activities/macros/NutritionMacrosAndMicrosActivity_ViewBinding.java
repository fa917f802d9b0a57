/*
 * Connects NutritionMacrosAndMicrosActivity's annotated fields to their views. The constructor
 * looks up each id in the source view and assigns the result to the matching package-visible
 * field, and unbind clears them again. The one-argument constructor uses the activity's decor view
 * as the source, which is how ButterKnife.bind(activity) reaches it. Utils.findRequiredViewAsType
 * throws when an id is absent or the view is of another type, and the quoted field name goes into
 * that error message.
 */
package com.zenromex.CurvyCut.activities.macros;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class NutritionMacrosAndMicrosActivity_ViewBinding implements Unbinder {
  private NutritionMacrosAndMicrosActivity target;

  public NutritionMacrosAndMicrosActivity_ViewBinding(NutritionMacrosAndMicrosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NutritionMacrosAndMicrosActivity_ViewBinding(NutritionMacrosAndMicrosActivity target,
      View source) {
    this.target = target;

    target.btn_done = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'imageView_back'", ImageView.class);
    // The field named et_cal_daily_carb is bound to the tv_cal_daily_carb id and typed as a plain
    // TextView.
    target.et_cal_daily_carb = Utils.findRequiredViewAsType(source, R.id.tv_cal_daily_carb, "field 'et_cal_daily_carb'", TextView.class);
    target.tv_calculate_tdcp = Utils.findRequiredViewAsType(source, R.id.tv_calculate_tdcp, "field 'tv_calculate_tdcp'", TextView.class);
    target.tv_calculate_tdcc = Utils.findRequiredViewAsType(source, R.id.tv_calculate_tdcc, "field 'tv_calculate_tdcc'", TextView.class);
    target.tv_calculate_tdgc = Utils.findRequiredViewAsType(source, R.id.tv_calculate_tdgc, "field 'tv_calculate_tdgc'", TextView.class);
    target.nutrition_selection = Utils.findRequiredViewAsType(source, R.id.nutrition_selection, "field 'nutrition_selection'", TextView.class);
    target.rv_macro_micro = Utils.findRequiredViewAsType(source, R.id.rv_macro_and_micro, "field 'rv_macro_micro'", RecyclerView.class);
    target.rlInnerDrop = Utils.findRequiredViewAsType(source, R.id.rl_inner_drop, "field 'rlInnerDrop'", RelativeLayout.class);
    target.iv_down_arrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'iv_down_arrow'", ImageView.class);
    // rvView is taken as a bare View, so no type check is made for it.
    target.rvView = Utils.findRequiredView(source, R.id.rv_view, "field 'rvView'");
  }

  @Override
  public void unbind() {
    NutritionMacrosAndMicrosActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_done = null;
    target.imageView_back = null;
    target.et_cal_daily_carb = null;
    target.tv_calculate_tdcp = null;
    target.tv_calculate_tdcc = null;
    target.tv_calculate_tdgc = null;
    target.nutrition_selection = null;
    target.rv_macro_micro = null;
    target.rlInnerDrop = null;
    target.iv_down_arrow = null;
    target.rvView = null;
  }
}
