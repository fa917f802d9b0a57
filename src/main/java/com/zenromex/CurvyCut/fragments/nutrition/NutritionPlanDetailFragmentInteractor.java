/*
 * Callbacks a plan detail screen implements: receiving the prepared section list and reacting when
 * the summary or a week is chosen.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionPlanDetailBean;

import java.util.ArrayList;

public interface NutritionPlanDetailFragmentInteractor {
    void onDataPrepared(ArrayList<NutritionPlanDetailBean> items);

    void onSummarySelected(String id);
    void onWeekSelected(String id, String weekNumber);
}
