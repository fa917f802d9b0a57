/*
 * Callback the summary presenter uses to hand the parsed plan sections and the first week's id
 * back to the fragment.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionPlanSummaryBean;

import java.util.ArrayList;

public interface NutritionPlanSummaryFragmentInteractor  {
    void onPlanSummaryFetched(ArrayList<NutritionPlanSummaryBean> nutritionPlanSummaryBeans, String WeekID);
}
