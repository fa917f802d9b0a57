/*
 * Binds IntroActivity's pager, circle page indicator and skip/done button by id from a view tree,
 * and nulls those fields on unbind. Only one unbind is allowed: the cleared target makes a repeat
 * call throw IllegalStateException.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // With no explicit root, views are looked up from the activity's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // The field-named message identifies the failing binding if the id is missing or the view is
    // not of the requested class.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.buttonSkipDone = Utils.findRequiredViewAsType(source, R.id.button_skip_done, "field 'buttonSkipDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mIndicator = null;
    target.buttonSkipDone = null;
  }
}
