/*
 * Connects BoothCampWorkActivity's annotated fields to views with ButterKnife: it looks up the
 * back button, grey overlay and header text in the given source view and sends back-button taps to
 * backBtn() through a debouncing listener. unbind clears these fields and detaches the listener,
 * and a second call throws.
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

public class BoothCampWorkActivity_ViewBinding implements Unbinder {
  private BoothCampWorkActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131297683;

  public BoothCampWorkActivity_ViewBinding(BoothCampWorkActivity target) {
    // Uses the window's decor view as source, so it needs setContentView to have run first, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public BoothCampWorkActivity_ViewBinding(final BoothCampWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.toolbar_back_btn, "field 'backBtn' and method 'backBtn'");
    target.backBtn = Utils.castView(view, R.id.toolbar_back_btn, "field 'backBtn'", ImageView.class);
    view2131297683 = view;
    // The debouncing listener drops taps that follow another too quickly, so backBtn() is not
    // called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtn();
      }
    });
    target.relative_grey = Utils.findRequiredViewAsType(source, R.id.relative_grey, "field 'relative_grey'", RelativeLayout.class);
    target.toolbar_header_text = Utils.findRequiredViewAsType(source, R.id.toolbar_header_text, "field 'toolbar_header_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BoothCampWorkActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.relative_grey = null;
    target.toolbar_header_text = null;

    view2131297683.setOnClickListener(null);
    view2131297683 = null;
  }
}
