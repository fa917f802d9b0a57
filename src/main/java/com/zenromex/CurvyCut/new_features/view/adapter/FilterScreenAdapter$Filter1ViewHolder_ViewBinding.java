/*
 * Wires the six text views of a Filter1ViewHolder to views found by id in the page's inflated
 * layout, and later detaches them. ButterKnife.bind in the holder's constructor finds this class
 * by the holder's binary name and runs its constructor. unbind clears the fields and may run only
 * once.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class FilterScreenAdapter$Filter1ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter1ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter1ViewHolder_ViewBinding(
      FilterScreenAdapter.Filter1ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or is not a
    // TextView, so the layout must hold all six ids.
    target.beforeWeek = Utils.findRequiredViewAsType(source, R.id.before_txt, "field 'beforeWeek'", TextView.class);
    target.afterWeek = Utils.findRequiredViewAsType(source, R.id.aftr_txt, "field 'afterWeek'", TextView.class);
    target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
    target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
    target.beforeWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'beforeWt'", TextView.class);
    target.afterWt = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'afterWt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.beforeWeek = null;
    target.afterWeek = null;
    target.beforeDate = null;
    target.afterDate = null;
    target.beforeWt = null;
    target.afterWt = null;
  }
}
