/*
 * Binds ManageSusbcriptionActivity's close icon, three tick images and three plan rows by id into
 * its fields. It also hooks the cancel button, which has no field, to onCancelClick through a
 * debouncing listener. The one-argument constructor roots lookups at the decor view. Unbind nulls
 * the seven fields and detaches the cancel listener, and throws if called a second time.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ManageSusbcriptionActivity_ViewBinding implements Unbinder {
  private ManageSusbcriptionActivity target;

  /**
   * The only view held here: the cancel button has no field in the activity, but its listener must
   * still be removed on unbind.
   */
  private View buttonCancelView;

  @UiThread
  public ManageSusbcriptionActivity_ViewBinding(ManageSusbcriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageSusbcriptionActivity_ViewBinding(final ManageSusbcriptionActivity target, View source) {
    this.target = target;

    View view;
    target.img_cross = Utils.findRequiredViewAsType(source, R.id.img_cross, "field 'img_cross'", ImageView.class);
    target.image_tick_annual = Utils.findRequiredViewAsType(source, R.id.image_tick_yearly, "field 'image_tick_annual'", ImageView.class);
    target.image_tick_quaterly = Utils.findRequiredViewAsType(source, R.id.image_tick_quaterly, "field 'image_tick_quaterly'", ImageView.class);
    target.image_tick_month = Utils.findRequiredViewAsType(source, R.id.image_tick_monthly, "field 'image_tick_month'", ImageView.class);
    target.linear_ex_monthly = Utils.findRequiredViewAsType(source, R.id.linear_monthly, "field 'linear_ex_monthly'", RelativeLayout.class);
    target.linear_ex_anually = Utils.findRequiredViewAsType(source, R.id.linear_annual, "field 'linear_ex_anually'", RelativeLayout.class);
    target.linear_ex_quaterly = Utils.findRequiredViewAsType(source, R.id.linear_quaterly, "field 'linear_ex_quaterly'", RelativeLayout.class);
    // The error text names only the method, because this id backs a click handler and no field.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelClick'");
    buttonCancelView = view;
    // Debounced, so a rapid double tap sends one cancellation and opens one dialog instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageSusbcriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_cross = null;
    target.image_tick_annual = null;
    target.image_tick_quaterly = null;
    target.image_tick_month = null;
    target.linear_ex_monthly = null;
    target.linear_ex_anually = null;
    target.linear_ex_quaterly = null;

    // Detaching the listener keeps later taps from reaching the activity after its bindings are
    // cleared.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
