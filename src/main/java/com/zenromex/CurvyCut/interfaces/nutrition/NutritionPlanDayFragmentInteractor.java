/*
 * Delivers a loaded NutritionDayBean for a plan day, or a message string when loading fails.
 */
package com.zenromex.CurvyCut.interfaces.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionDayBean;

public interface NutritionPlanDayFragmentInteractor {

    void onGetPlanDayReceived(NutritionDayBean nutritionDayBean);

    void onGetPlanDayFailed(String message);
}
