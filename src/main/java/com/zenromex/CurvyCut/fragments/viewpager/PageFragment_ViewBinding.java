/*
 * Connects a PageFragment's view fields to views in its inflated layout and later clears them. The
 * constructor looks up the list and header by id and type, and unbind sets both fields to null so
 * the fragment no longer holds the views.
 */
package com.zenromex.CurvyCut.fragments.viewpager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviews.TextViewOswaldRegular;

public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails, and the quoted field
    // name goes into the error message.
    target.circuitList = Utils.findRequiredViewAsType(source, R.id.circuitList, "field 'circuitList'", RecyclerView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextViewOswaldRegular.class);
  }

  @Override
  public void unbind() {
    PageFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws; each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circuitList = null;
    target.headerText = null;
  }
}
