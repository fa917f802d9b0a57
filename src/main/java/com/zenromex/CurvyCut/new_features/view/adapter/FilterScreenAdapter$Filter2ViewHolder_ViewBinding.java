/*
 * Binds the four text views of a Filter2ViewHolder from the inflated page layout and clears them
 * on unbind. It uses the same ids as the Filter4 binding, but comm_wt_tv and comm_after_wt_tv go
 * into shreadedWt and weekTv, which the adapter fills with weight-loss and week text.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class FilterScreenAdapter$Filter2ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter2ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter2ViewHolder_ViewBinding(
      FilterScreenAdapter.Filter2ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException while the page is
    // being built.
    target.beforeDate = Utils.findRequiredViewAsType(source, R.id.comm_date_tv, "field 'beforeDate'", TextView.class);
    target.afterDate = Utils.findRequiredViewAsType(source, R.id.comm_aftr_date_tv, "field 'afterDate'", TextView.class);
    target.shreadedWt = Utils.findRequiredViewAsType(source, R.id.comm_wt_tv, "field 'shreadedWt'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.comm_after_wt_tv, "field 'weekTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeDate = null;
    target.afterDate = null;
    target.shreadedWt = null;
    target.weekTv = null;
  }
}
