/*
 * Callbacks for delivering a loaded plan day bean or an error message.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionDayBean;

public interface NutritionPlanDayFragmentInteractor {
    void onGetPlanDayReceived(NutritionDayBean dayBean);
    void onGetPlanDayFailed(String errMsg);
}
