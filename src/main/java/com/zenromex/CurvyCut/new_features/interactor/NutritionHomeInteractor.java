/*
 * Three callbacks: success with no arguments, an error string, and a click that delivers a
 * NutritionMealBean.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;

public interface NutritionHomeInteractor {
    void onNutritionSuccess();

    void onNutritionError(String error);

    void onNutritionClicked(NutritionMealBean nutritionMealBean);
}
