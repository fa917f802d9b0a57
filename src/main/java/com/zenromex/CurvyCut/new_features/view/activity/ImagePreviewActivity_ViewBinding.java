/*
 * Generated ButterKnife binding for `ImagePreviewActivity`. The constructor looks up each bound
 * view by id, stores it in the activity's fields and wires the close button to `OnCloseClick`.
 * `unbind` clears those fields and the listener so the views can be released.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  private View mCloseBtnView;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // With no root view given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws, and the message names the field.
    target.imageDateText = Utils.findRequiredViewAsType(source, R.id.image_date, "field 'imageDateText'", TextView.class);
    target.progressPicView = Utils.findRequiredViewAsType(source, R.id.progressPicView, "field 'progressPicView'", AppCompatImageView.class);
    target.weightIv = Utils.findRequiredViewAsType(source, R.id.weight_iv, "field 'weightIv'", ImageView.class);
    target.tick_tv = Utils.findRequiredViewAsType(source, R.id.camera_tick, "field 'tick_tv'", Button.class);
    target.captionEd = Utils.findRequiredViewAsType(source, R.id.caption_ed, "field 'captionEd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'OnCloseClick'");
    mCloseBtnView = view;
    // The debouncing listener drops a repeat click that arrives while the previous click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnCloseClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageDateText = null;
    target.progressPicView = null;
    target.weightIv = null;
    target.tick_tv = null;
    target.captionEd = null;

    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
