/*
 * Connects FragmentThree's annotated fields and click methods to the views of the inflated layout,
 * then undoes that on unbind. The constructor looks up each required view by id and casts it to
 * the field's type. For the three goal options it also installs a click listener that calls the
 * matching fragment method and keeps the view so unbind can detach it. unbind clears the
 * fragment's fields and those listeners and works once per binding; a second call throws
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
import com.zenromex.CurvyCut.customviews.TextViewRalewaySemiBold;

public class FragmentThree_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentThree target;

  /**
   * This and the next two fields hold the option views that got click listeners, so unbind can
   * remove them; the names are used as they stand.
   */
  private View view7f090673;

  private View view7f090362;

  private View view7f090671;

  public FragmentThree_ViewBinding(final FragmentThree target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both a field and a click target.
    View view;
    // findRequiredViewAsType fails if the id is absent or of another type, with a message naming
    // the field.
    target.gender_txt = Utils.findRequiredViewAsType(source, R.id.gender_txt, "field 'gender_txt'", TextViewOswaldRegular.class);
    target.iv_down_arrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'iv_down_arrow'", ImageView.class);
    target.rl_inner_drop = Utils.findRequiredViewAsType(source, R.id.rl_inner_drop, "field 'rl_inner_drop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.weight_loss, "field 'weight_loss' and method 'calWeightLoss'");
    target.weight_loss = Utils.castView(view, R.id.weight_loss, "field 'weight_loss'", TextViewRalewaySemiBold.class);
    view7f090673 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a double tap runs calWeightLoss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calWeightLoss();
      }
    });
    view = Utils.findRequiredView(source, R.id.maintain_tone, "field 'maintain_tone' and method 'calWeightMaintain'");
    target.maintain_tone = Utils.castView(view, R.id.maintain_tone, "field 'maintain_tone'", TextViewRalewaySemiBold.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calWeightMaintain();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_gain, "field 'weight_gain' and method 'calWeightGain'");
    target.weight_gain = Utils.castView(view, R.id.weight_gain, "field 'weight_gain'", TextViewRalewaySemiBold.class);
    view7f090671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calWeightGain();
      }
    });
    // Looked up last, but calWeightLoss and the other handlers use it, which is fine as they only
    // run on later clicks.
    target.options_ll = Utils.findRequiredViewAsType(source, R.id.options_ll, "field 'options_ll'", LinearLayout.class);
    target.tv_frag_third_calculate_bmr = Utils.findRequiredViewAsType(source, R.id.tv_frag_third_calculate_bmr, "field 'tv_frag_third_calculate_bmr'", TextViewOswaldRegular.class);
  }

  @Override
  public void unbind() {
    FragmentThree target = this.target;
    // Guards against unbinding twice; target is nulled right after so the check works next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gender_txt = null;
    target.iv_down_arrow = null;
    target.rl_inner_drop = null;
    target.weight_loss = null;
    target.maintain_tone = null;
    target.weight_gain = null;
    target.options_ll = null;
    target.tv_frag_third_calculate_bmr = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090671.setOnClickListener(null);
    view7f090671 = null;
  }
}
