/*
 * Connects FragmentTwo's annotated fields and click methods to the views of the inflated layout,
 * then undoes that on unbind. The constructor looks up each required view by id and casts it to
 * the field's type. For the four activity options it also sets a click listener that calls the
 * fragment's matching handler and keeps the view so unbind can detach it. unbind nulls the
 * fragment's fields and those listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zenromex.CurvyCut.fragments.macros;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.TextViewOswaldRegular;

public class FragmentTwo_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is what marks the bindings as cleared.
   */
  private FragmentTwo target;

  /**
   * This and the next three fields hold the option views that got listeners, so unbind can remove
   * them; the names are used as they stand.
   */
  private View view7f0905a8;

  private View view7f0905a9;

  private View view7f0905aa;

  private View view7f0905ab;

  public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both a field and a click target.
    View view;
    // Throws if the id is missing or the view is not of the field's type, with a message naming
    // the field.
    target.nutritionSelection = Utils.findRequiredViewAsType(source, R.id.nutrition_selection, "field 'nutritionSelection'", TextViewOswaldRegular.class);
    target.iv_down_arrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'iv_down_arrow'", ImageView.class);
    target.rl_drop_down_view = Utils.findRequiredViewAsType(source, R.id.rl_drop_down_view, "field 'rl_drop_down_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_0, "field 'tv0' and method 'calTDEE'");
    target.tv0 = Utils.castView(view, R.id.tv_0, "field 'tv0'", TextViewOswaldRegular.class);
    view7f0905a8 = view;
    // The debouncing listener drops further clicks until the main thread has handled this one, so
    // a double tap runs calTDEE once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calTDEE();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12' and method 'cas12TDEE'");
    target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", TextViewOswaldRegular.class);
    view7f0905a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cas12TDEE();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_35, "field 'tv35' and method 'cal35TDEE'");
    target.tv35 = Utils.castView(view, R.id.tv_35, "field 'tv35'", TextViewOswaldRegular.class);
    view7f0905aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cal35TDEE();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "field 'tv6' and method 'cal6TDEE'");
    target.tv6 = Utils.castView(view, R.id.tv_6, "field 'tv6'", TextViewOswaldRegular.class);
    view7f0905ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cal6TDEE();
      }
    });
    // Bound after the option listeners, but calculateTDEE uses it only on later clicks, so the
    // order does no harm.
    target.ll_drop_down_description = Utils.findRequiredViewAsType(source, R.id.ll_drop_down_description, "field 'll_drop_down_description'", LinearLayout.class);
    target.tv_frag_two_calculate_bmr = Utils.findRequiredViewAsType(source, R.id.tv_frag_two_calculate_bmr, "field 'tv_frag_two_calculate_bmr'", TextViewOswaldRegular.class);
  }

  @Override
  public void unbind() {
    FragmentTwo target = this.target;
    // Refuses a second unbind; target is cleared right after so this check works next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nutritionSelection = null;
    target.iv_down_arrow = null;
    target.rl_drop_down_view = null;
    target.tv0 = null;
    target.tv12 = null;
    target.tv35 = null;
    target.tv6 = null;
    target.ll_drop_down_description = null;
    target.tv_frag_two_calculate_bmr = null;

    // Each listener is removed before its reference is dropped so the option views stop calling
    // into the fragment.
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f0905a9.setOnClickListener(null);
    view7f0905a9 = null;
    view7f0905aa.setOnClickListener(null);
    view7f0905aa = null;
    view7f0905ab.setOnClickListener(null);
    view7f0905ab = null;
  }
}
