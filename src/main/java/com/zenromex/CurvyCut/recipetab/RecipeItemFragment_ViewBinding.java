/*
 * Binds RecipeItemFragment's annotated view fields to views in the inflated layout, and later
 * releases them. The constructor resolves each id with a required type check. unbind nulls both
 * the fields and its own target, so it can run only once.
 */
package com.zenromex.CurvyCut.recipetab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.victor.loading.rotate.RotateLoading;

public class RecipeItemFragment_ViewBinding implements Unbinder {
  private RecipeItemFragment target;

  public RecipeItemFragment_ViewBinding(RecipeItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has a different view
    // type, so layout mismatches fail at bind time.
    target.mRvRecipeItems = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'mRvRecipeItems'", RecyclerView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRotateLoading = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'mRotateLoading'", RotateLoading.class);
  }

  @Override
  public void unbind() {
    RecipeItemFragment target = this.target;
    // Clearing target first means a second unbind finds null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecipeItems = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRotateLoading = null;
  }
}
