/*
 * Connects NutritionMainScreen's five annotated fields to their views by looking up each id in the
 * source view, which defaults to the decor view, and unbind sets them back to null.
 * findRequiredViewAsType throws when an id is absent or the view is not of the given type, and
 * names the field in the message. The pager is typed as NonSwipeViewPager and the indicator as
 * CirclePageIndicator, so the layout must use those classes.
 */
package com.zenromex.CurvyCut.activities.macros;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.NonSwipeViewPager;
import com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator;

public class NutritionMainScreen_ViewBinding implements Unbinder {
  private NutritionMainScreen target;

  public NutritionMainScreen_ViewBinding(NutritionMainScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public NutritionMainScreen_ViewBinding(NutritionMainScreen target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager_nutrition, "field 'mPager'", NonSwipeViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.nextView = Utils.findRequiredViewAsType(source, R.id.btn_view_next, "field 'nextView'", Button.class);
    target.header_nut_txt = Utils.findRequiredViewAsType(source, R.id.header_nut_txt, "field 'header_nut_txt'", TextView.class);
    target.header_nut_back_inner = Utils.findRequiredViewAsType(source, R.id.header_nut_back_inner, "field 'header_nut_back_inner'", ImageView.class);
  }

  @Override
  public void unbind() {
    NutritionMainScreen target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.indicator = null;
    target.nextView = null;
    target.header_nut_txt = null;
    target.header_nut_back_inner = null;
  }
}
