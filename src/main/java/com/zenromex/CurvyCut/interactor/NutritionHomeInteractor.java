/*
 * Callbacks for loading nutrition data, which fails with a message or succeeds, and for a tap on a
 * NutritionMealBean meal.
 */
package com.zenromex.CurvyCut.interactor;

import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;

public interface NutritionHomeInteractor
{
    void onNutritionError(String error);

    void onNutritionSuccess();

    void onNutritionClicked( NutritionMealBean nutritionMeal);
}
