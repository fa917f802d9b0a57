/*
 * Binds NutritionandMacrosActivity's annotated fields and click handlers to views found under a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Both btn_back and ll_back send debounced clicks to onBackBTnClicked. Their
 * views are kept in fields so that unbind can detach the listeners.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class NutritionandMacrosActivity_ViewBinding implements Unbinder {
  private NutritionandMacrosActivity target;

  private View view7f090088;

  private View view7f090323;

  public NutritionandMacrosActivity_ViewBinding(NutritionandMacrosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NutritionandMacrosActivity_ViewBinding(final NutritionandMacrosActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, ButterKnife throws, and the message names the field
    // and method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onBackBTnClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBTnClicked();
      }
    });
    target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_btn, "field 'homeBtn'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_macro_nuti, "field 'mRecyclerView'", RecyclerView.class);
    // ll_back is found only to attach the listener, since no field is bound to it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackBTnClicked'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBTnClicked();
      }
    });

    Context context = source.getContext();
    // The array comes from the source context's resources rather than from a view lookup.
    target.mMacroNutiArray = context.getResources().obtainTypedArray(R.array.macro_nuti_arr);
  }

  @Override
  public void unbind() {
    NutritionandMacrosActivity target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.homeBtn = null;
    target.txt_title = null;
    target.mRecyclerView = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers after unbinding.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
  }
}
