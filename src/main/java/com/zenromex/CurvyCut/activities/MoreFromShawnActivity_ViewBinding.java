/*
 * Binds the activity's annotated fields to views found in a source view, by default the window's
 * decor view. Back-button clicks go to backBtn through a debouncing listener. unbind clears those
 * fields and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class MoreFromShawnActivity_ViewBinding implements Unbinder {
  private MoreFromShawnActivity target;

  private View backBtnView;

  public MoreFromShawnActivity_ViewBinding(MoreFromShawnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception naming the field when the layout lacks that id,
   * so a missing view shows up at bind time.
   */
  public MoreFromShawnActivity_ViewBinding(final MoreFromShawnActivity target, View source) {
    this.target = target;

    View view;
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'backBtn' and method 'backBtn'");
    target.backBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'backBtn'", ImageView.class);
    // Kept so that unbind can detach the click listener after the target's fields are cleared.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    target.mVideoParentLayout = Utils.findRequiredViewAsType(source, R.id.video_region, "field 'mVideoParentLayout'", RelativeLayout.class);
    target.relative_grey = Utils.findRequiredViewAsType(source, R.id.relative_grey, "field 'relative_grey'", RelativeLayout.class);
    target.toolbar_header_text = Utils.findRequiredViewAsType(source, R.id.toolbar_header_text, "field 'toolbar_header_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreFromShawnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail with the exception above.
    this.target = null;

    target.mRlToolBar = null;
    target.backBtn = null;
    target.mVideoParentLayout = null;
    target.relative_grey = null;
    target.toolbar_header_text = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
