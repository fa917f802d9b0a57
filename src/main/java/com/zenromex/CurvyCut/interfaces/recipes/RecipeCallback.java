/*
 * Reports the outcome of a recipe request: either a list of NutritionMealBean results or an error
 * message.
 */
package com.zenromex.CurvyCut.interfaces.recipes;

import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;

import java.util.List;

public interface RecipeCallback {

    void onSuccess(List<NutritionMealBean> nutritionMealBeanList);

    void onFailure(String error_msg);
}
