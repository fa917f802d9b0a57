package com.zenromex.CurvyCut.adapters.recipes;

import android.content.Context;

import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;

import java.util.List;

/**
 * The meal rows of the recipe search; updateList shows a filtered list in place of the current one.
 */
public class RecipeSearchItemAdapter extends RecipeItemAdapter {

    public RecipeSearchItemAdapter(Context context, List<NutritionMealBean> mealList, OnItemClickListener onItemClickListener) {
        super(context, mealList, onItemClickListener);
    }

    /**
     * Replaces the shown list (the caller's full list is left untouched) and redraws the rows.
     */
    public void updateList(List<NutritionMealBean> mealList) {
        // The given list itself is held, not a copy. Later changes to it show only after another
        // notify.
        this.mMealList = mealList;
        notifyDataSetChanged();
    }
}
