/*
 * Binds LogoutActivity's cancel and logout buttons by id and sends their clicks to onCancelClick
 * and onLogoutClick through debouncing listeners. The clicked views are also kept in their own
 * fields, so unbind can detach the listeners as well as null the activity's fields.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  /**
   * Kept apart from the target so the listener can still be removed after the target reference is
   * cleared.
   */
  private View buttonCancelView;

  private View buttonLogoutView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The message names both, so a missing
    // id reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'button_cancel' and method 'onCancelClick'");
    target.button_cancel = Utils.castView(view, R.id.button_cancel, "field 'button_cancel'", Button.class);
    buttonCancelView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one is
    // processed, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_logout, "field 'button_logout' and method 'onLogoutClick'");
    target.button_logout = Utils.castView(view, R.id.button_logout, "field 'button_logout'", Button.class);
    buttonLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_cancel = null;
    target.button_logout = null;

    // Removing the listeners stops taps made after unbind from calling into the released activity.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonLogoutView.setOnClickListener(null);
    buttonLogoutView = null;
  }
}
