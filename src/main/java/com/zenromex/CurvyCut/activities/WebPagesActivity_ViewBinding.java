/*
 * Binds WebPagesActivity's header, WebView and progress bar fields and its back-button click
 * handler to views found by id, and throws when a required view is missing or has the wrong type.
 * unbind nulls those fields and removes the click listener. It clears the target first, so a
 * second call throws IllegalStateException.
 */
package com.zenromex.CurvyCut.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class WebPagesActivity_ViewBinding implements Unbinder {
  private WebPagesActivity target;

  private View backBtnView;

  public WebPagesActivity_ViewBinding(WebPagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebPagesActivity_ViewBinding(final WebPagesActivity target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mprogressbar, "field 'mProgressbar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClick'");
    backBtnView = view;
    // Debounced like the other bindings, so a quick double tap on back calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebPagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.mWebView = null;
    target.mProgressbar = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
