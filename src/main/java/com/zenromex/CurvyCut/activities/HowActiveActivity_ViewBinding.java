/*
 * Looks up the five views that HowActiveActivity exposes as fields in a given view tree, casts
 * each to its expected widget type and assigns it to the activity, then clears them again on
 * unbind. The one-argument constructor roots the lookups at the window's decor view. Unbind works
 * once: a second call finds the target already cleared and throws.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class HowActiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private HowActiveActivity target;

  @UiThread
  public HowActiveActivity_ViewBinding(HowActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowActiveActivity_ViewBinding(HowActiveActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout and the field types must agree.
    target.little_rusty_btn = Utils.findRequiredViewAsType(source, R.id.little_rusty_btn, "field 'little_rusty_btn'", Button.class);
    target.in_shape_btn = Utils.findRequiredViewAsType(source, R.id.in_shape_btn, "field 'in_shape_btn'", Button.class);
    target.bring_it_btn = Utils.findRequiredViewAsType(source, R.id.bring_it_btn, "field 'bring_it_btn'", Button.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.little_rusty_btn = null;
    target.in_shape_btn = null;
    target.bring_it_btn = null;
    target.back_btn = null;
    target.root = null;
  }
}
