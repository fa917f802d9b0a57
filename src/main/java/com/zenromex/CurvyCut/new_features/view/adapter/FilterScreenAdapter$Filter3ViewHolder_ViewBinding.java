/*
 * Binds the single week_tv text view of a Filter3ViewHolder and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class FilterScreenAdapter$Filter3ViewHolder_ViewBinding implements Unbinder {
  private FilterScreenAdapter.Filter3ViewHolder target;

  @UiThread
  public FilterScreenAdapter$Filter3ViewHolder_ViewBinding(
      FilterScreenAdapter.Filter3ViewHolder target, View source) {
    this.target = target;

    // The adapter writes the week count plus its header text into this view, so the page layout
    // must contain week_tv.
    target.week = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'week'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterScreenAdapter.Filter3ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
  }
}
