/*
 * Assigns FrgamentOne's annotated view fields from a layout and routes clicks on two views to
 * calBMR and selectGender; unbind reverses all of it. The constructor is marked for the UI thread,
 * and unbind may run once, after which the fragment's view fields are null.
 */
package com.zenromex.CurvyCut.fragments.macros;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.TextViewOswaldRegular;

public class FrgamentOne_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check uses it to detect a second call.
   */
  private FrgamentOne target;

  /**
   * Kept so unbind can detach the listener set here.
   */
  private View calBmrView;

  private View innerDropView;

  @UiThread
  public FrgamentOne_ViewBinding(final FrgamentOne target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another type, so a layout missing any of these ids cannot be bound.
    target.etFragOneWeight = Utils.findRequiredViewAsType(source, R.id.et_frag_one_weight, "field 'etFragOneWeight'", EditText.class);
    target.etFragOneHeight = Utils.findRequiredViewAsType(source, R.id.et_frag_one_height, "field 'etFragOneHeight'", EditText.class);
    target.etFragOneAge = Utils.findRequiredViewAsType(source, R.id.et_frag_one_age, "field 'etFragOneAge'", EditText.class);
    target.gender_txt = Utils.findRequiredViewAsType(source, R.id.gender_txt, "field 'gender_txt'", TextView.class);
    target.gender_ll = Utils.findRequiredViewAsType(source, R.id.gender_ll, "field 'gender_ll'", LinearLayout.class);
    target.tvFragOneBmrValue = Utils.findRequiredViewAsType(source, R.id.tv_calculate_bmr, "field 'tvFragOneBmrValue'", TextViewOswaldRegular.class);
    target.rlCalBmr = Utils.findRequiredViewAsType(source, R.id.rl_cal_bmr, "field 'rlCalBmr'", RelativeLayout.class);
    target.mTvHeightInches = Utils.findRequiredViewAsType(source, R.id.tv_height_inches, "field 'mTvHeightInches'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_total_height, "field 'mTvHeight'", TextView.class);
    target.rbMaleFemale = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'rbMaleFemale'", RadioGroup.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_frag_one_cal_bmr, "method 'calBMR'");
    calBmrView = view;
    // DebouncingOnClickListener drops clicks that come before the main thread re-enables it, so a
    // fast double tap calls calBMR once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calBMR();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inner_drop, "method 'selectGender'");
    innerDropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGender();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FrgamentOne target = this.target;
    // A second call throws instead of repeating the clean-up; target is cleared first, so the
    // binding already counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout it no longer shows;
    // any access after this reads null.
    target.etFragOneWeight = null;
    target.etFragOneHeight = null;
    target.etFragOneAge = null;
    target.gender_txt = null;
    target.gender_ll = null;
    target.tvFragOneBmrValue = null;
    target.rlCalBmr = null;
    target.mTvHeightInches = null;
    target.mTvHeight = null;
    target.rbMaleFemale = null;
    target.rbMale = null;
    target.rbFemale = null;

    // Removing the listeners stops the saved views from reaching the fragment through their click
    // handlers.
    calBmrView.setOnClickListener(null);
    calBmrView = null;
    innerDropView.setOnClickListener(null);
    innerDropView = null;
  }
}
