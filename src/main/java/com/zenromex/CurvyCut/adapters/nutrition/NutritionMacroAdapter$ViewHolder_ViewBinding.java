/*
 * Binds the image and container fields of NutritionMacroAdapter.ViewHolder to views found by id
 * under a source view, and clears those fields on unbind. Utils.findRequiredViewAsType throws when
 * a view is missing or has the wrong type, and names the field in its message.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class NutritionMacroAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NutritionMacroAdapter.ViewHolder target;

  @UiThread
  public NutritionMacroAdapter$ViewHolder_ViewBinding(NutritionMacroAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvNutiMacros = Utils.findRequiredViewAsType(source, R.id.iv_nuti_macros, "field 'mIvNutiMacros'", ImageView.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.img_rel, "field 'mRlImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NutritionMacroAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNutiMacros = null;
    target.mRlImage = null;
  }
}
