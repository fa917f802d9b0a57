/*
 * Nutrition loading callbacks for an error message or for success, plus a click callback that
 * carries a NutritionDayDetailsBean.
 */
package com.zenromex.CurvyCut.interfaces;

import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;

public interface NutritionHomeInteractor {

    void onNutritionError(String error);

    void onNutritionSuccess();

    void onNutritionClicked(NutritionDayDetailsBean nutritionMeal);
}
