/*
 * Connects RecipeSearchActivity's annotated fields to views found under a source view and wires
 * the back button to onBackclk; unbind undoes both steps. The single-argument constructor uses the
 * activity window's decor view as that source. Every lookup is required, so a missing id or a view
 * of the wrong type makes construction fail with a message naming the field or method.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class RecipeSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the bindings as already released.
     */
    private RecipeSearchActivity target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    private View btnBackView;

    public RecipeSearchActivity_ViewBinding(RecipeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecipeSearchActivity_ViewBinding(final RecipeSearchActivity target, View source) {
        this.target = target;

        target.mRvMeals = Utils.findRequiredViewAsType(source, R.id.rv_meals, "field 'mRvMeals'", RecyclerView.class);
        target.mIvNoMeal = Utils.findRequiredViewAsType(source, R.id.iv_no_meal, "field 'mIvNoMeal'", ImageView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'mEdtSearch'", EditText.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLlNoMeal = Utils.findRequiredViewAsType(source, R.id.ll_no_meal, "field 'mLlNoMeal'", LinearLayout.class);

        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackclk'");
        // The debouncing listener drops rapid repeat clicks, so one quick double tap calls
        // onBackclk only once.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackclk();
            }
        });
    }

    @Override
    public void unbind() {
        RecipeSearchActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMeals = null;
        target.mIvNoMeal = null;
        target.mEdtSearch = null;
        target.mTxtTitle = null;
        target.mToolbar = null;
        target.mLlNoMeal = null;

        // Removing the listener stops its anonymous class from keeping the activity reachable
        // through the view.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
