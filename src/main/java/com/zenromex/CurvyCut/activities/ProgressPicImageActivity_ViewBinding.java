/*
 * Connects ProgressPicImageActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's field, and routes the close and menu buttons to OnCloseClick and
 * OnMenuBtnClick through debouncing listeners. unbind reverses this and may be called only once.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ProgressPicImageActivity_ViewBinding implements Unbinder {
  private ProgressPicImageActivity target;

  private View mCloseBtnView;

  private View mMenuBtnView;

  @UiThread
  public ProgressPicImageActivity_ViewBinding(ProgressPicImageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressPicImageActivity_ViewBinding(final ProgressPicImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the target field.
    target.imageDateText = Utils.findRequiredViewAsType(source, R.id.image_date, "field 'imageDateText'", TextView.class);
    target.bottom_rel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'bottom_rel'", RelativeLayout.class);
    target.progressPicView = Utils.findRequiredViewAsType(source, R.id.progressPicView, "field 'progressPicView'", AppCompatImageView.class);
    target.captionEd = Utils.findRequiredViewAsType(source, R.id.caption_ed, "field 'captionEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'OnCloseClick'");
    mCloseBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMenuBtn, "method 'OnMenuBtnClick'");
    mMenuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMenuBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressPicImageActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDateText = null;
    target.bottom_rel = null;
    target.progressPicView = null;
    target.captionEd = null;

    // The listeners are removed along with the view references, so the buttons no longer call into
    // the activity.
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
    mMenuBtnView.setOnClickListener(null);
    mMenuBtnView = null;
  }
}
