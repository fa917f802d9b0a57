/*
 * Attaches RecipeItemActivity's five view fields and its two click handlers. The back and search
 * buttons get debouncing listeners that call onBackPress and onSearchClk on the activity. Both
 * button views are kept in fields so that unbind can detach those listeners after nulling the
 * activity's fields.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.victor.loading.rotate.RotateLoading;

public class RecipeItemActivity_ViewBinding implements Unbinder {
  private RecipeItemActivity target;

  private View view7f090088;

  private View view7f09009a;

  @UiThread
  public RecipeItemActivity_ViewBinding(RecipeItemActivity target) {
    // The search starts at the decor view, so the activity must have set its content view first,
    // as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeItemActivity_ViewBinding(final RecipeItemActivity target, View source) {
    this.target = target;

    View view;
    target.mRvRecipeItems = Utils.findRequiredViewAsType(source, R.id.rv_recipes, "field 'mRvRecipeItems'", RecyclerView.class);
    // btn_back backs both a field and a click method, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onBackPress'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    view7f090088 = view;
    // The library's debouncing listener suppresses rapid repeat taps before it forwards to
    // onBackPress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRotateLoading = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'mRotateLoading'", RotateLoading.class);
    // btn_search has no field, only a click method; the view is kept solely so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClk'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeItemActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecipeItems = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRotateLoading = null;

    // The anonymous listeners capture the final target, so they are detached to stop the buttons
    // from keeping the activity reachable.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
