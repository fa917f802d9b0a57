/*
 * Connects RecipesActivity's recycler view and loader fields to required views under a source
 * view, routes clicks on both back views to onBack, and fills the two typed-array fields from that
 * view's resources. unbind clears the view fields and the listeners but leaves the typed arrays
 * set.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.victor.loading.rotate.RotateLoading;

public class RecipesActivity_ViewBinding implements Unbinder {
    private RecipesActivity target;

    private View btnBackView;
    private View llBackView;

    public RecipesActivity_ViewBinding(RecipesActivity target) {
        // Without an explicit source, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public RecipesActivity_ViewBinding(final RecipesActivity target, View source) {
        this.target = target;

        target.mRvRecipes = Utils.findRequiredViewAsType(source, R.id.rv_recpies, "field 'mRvRecipes'", RecyclerView.class);
        target.webpageLoader = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'webpageLoader'", RotateLoading.class);
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // A second view, ll_back, calls the same onBack, so either one navigates back.
        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The arrays come from the source view's context resources, so they are ready before
        // onCreate calls init and the adapter is built.
        target.mRecipesArr = res.obtainTypedArray(R.array.recipes_arr);
        target.mRecipesImgArr = res.obtainTypedArray(R.array.recipes_img_arr);
    }

    @Override
    public void unbind() {
        RecipesActivity target = this.target;
        // Guards against a second unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecipes = null;
        target.webpageLoader = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
