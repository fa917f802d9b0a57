/*
 * Connects an ExclusiveImageAdapter.ExclusiveImageHolder row's image and root layout to the
 * holder's fields, and clears them on unbind. The image field is read from the view with id img.
 * findRequiredViewAsType throws if a view is absent or has another type.
 */
package com.zenromex.CurvyCut.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class ExclusiveImageAdapter$ExclusiveImageHolder_ViewBinding implements Unbinder {
  private ExclusiveImageAdapter.ExclusiveImageHolder target;

  public ExclusiveImageAdapter$ExclusiveImageHolder_ViewBinding(
      ExclusiveImageAdapter.ExclusiveImageHolder target, View source) {
    this.target = target;

    target.image_1 = Utils.findRequiredViewAsType(source, R.id.img, "field 'image_1'", ImageView.class);
    target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExclusiveImageAdapter.ExclusiveImageHolder target = this.target;
    // Unbinding twice throws, because the target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_1 = null;
    target.linear_root = null;
  }
}
