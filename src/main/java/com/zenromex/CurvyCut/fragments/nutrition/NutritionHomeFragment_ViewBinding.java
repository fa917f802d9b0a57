/*
 * Binds a NutritionHomeFragment's views to its fields and its back button to onBackClk, using
 * ButterKnife. The constructor finds each view by id in source and keeps the button so that unbind
 * can later clear everything exactly once.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.victor.loading.rotate.RotateLoading;

public class NutritionHomeFragment_ViewBinding implements Unbinder {
  private NutritionHomeFragment target;

  /**
   * Held only so that unbind can remove the click listener set below.
   */
  private View view7f09005e;

  public NutritionHomeFragment_ViewBinding(final NutritionHomeFragment target, View source) {
    this.target = target;

    View view;
    target.nutritionRecyclerView = Utils.findRequiredViewAsType(source, R.id.nutrition_home_recyclerview, "field 'nutritionRecyclerView'", RecyclerView.class);
    target.webpageLoader = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'webpageLoader'", RotateLoading.class);
    target.nutrition_header_text = Utils.findRequiredViewAsType(source, R.id.nutrition_header_text, "field 'nutrition_header_text'", TextView.class);
    // Like the field lookups above, this throws with the quoted description if back_btn is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
    view7f09005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClk();
      }
    });
  }

  @Override
  public void unbind() {
    NutritionHomeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nutritionRecyclerView = null;
    target.webpageLoader = null;
    target.nutrition_header_text = null;

    // Removing the listener stops later clicks from calling into the released fragment.
    view7f09005e.setOnClickListener(null);
    view7f09005e = null;
  }
}
