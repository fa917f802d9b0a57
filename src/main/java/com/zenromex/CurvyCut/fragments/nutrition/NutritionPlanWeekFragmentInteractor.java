/*
 * Callback pair the week presenter uses to return the parsed week beans, or an error message, to
 * the fragment.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionPlanWeekBean;

import java.util.ArrayList;

public interface NutritionPlanWeekFragmentInteractor {
    void onPlanWeekFetched(ArrayList<NutritionPlanWeekBean> nutritionPlanWeekBeans);
    void onPlanWeekFetchedFailed(String message);

}
