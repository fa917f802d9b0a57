/*
 * Callbacks for a nutrition home screen that cover plan list loading, looking up the current plan,
 * saving a plan to the server, which kind of plan start happened, and prepared day details. Each
 * server step has a paired success and failure callback, and the failure callbacks carry a message
 * string.
 */
package com.zenromex.CurvyCut.interfaces.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;

import java.util.ArrayList;

public interface NutritionHomeFragmentInteractor {

    /**
     * Plans and plan days each arrive as three separate lists of ids, names and types, along with
     * the current plan's id and name.
     */
    void onNutritionPlansReceivedSuccessful(ArrayList<String> nutritionPlanIds,
                                            ArrayList<String> nutritionPlanNames, ArrayList<String> nutritionPlanTypes,
                                            String currentNutritionPlanId, String currentNutritionPlanName, ArrayList<String> nutritionPlanDayIds,
                                            ArrayList<String> nutritionPlanDayNames, ArrayList<String> nutritionPlanDayTypes);

    void onNutritionPlanReceivedFailed(String error);

    void onCurrentNutritionPlanReceived(String nutritionPlanId, String nutritionPlanName);

    void onNoCurrentNutrtionPlanFound();

    void onNutritionPlanUpdatedToServer(String message);

    void onNutritionPlanFailedToUpdateOnServer(String message);

    void onDifferentPlanStarted(String nutritionPlanId);

    /**
     * Unlike the other start callbacks, the same-plan case also carries a start time as a long and
     * an isFirstTime flag.
     */
    void onSamePlanStarted(String nutritionPlanId, long startDate, boolean isFirstTime);

    void onPlanStartedForTheFirstTime(String nutritionPlanId);

    void onDataPrepared(NutritionDayDetailsBean nutritionDayDetailsBean);
}
