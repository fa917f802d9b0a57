/*
 * Fills RecipesAdapter.ViewHolder's three view fields by id when constructed and sets them back to
 * null on unbind. findRequiredViewAsType fails, naming the field in its message, if a view is
 * missing or of another type.
 */
package com.zenromex.CurvyCut.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class RecipesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecipesAdapter.ViewHolder target;

    @UiThread
    public RecipesAdapter$ViewHolder_ViewBinding(RecipesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRecipesByShawn = Utils.findRequiredViewAsType(source, R.id.recipes_by_shawn, "field 'mRecipesByShawn'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlRecipes = Utils.findRequiredViewAsType(source, R.id.rl_recipes, "field 'mRlRecipes'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecipesAdapter.ViewHolder target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecipesByShawn = null;
        target.mTvTitle = null;
        target.mRlRecipes = null;
    }
}
