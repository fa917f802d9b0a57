/*
 * Single callback fired when a plan change is confirmed; both plan dialogs call it from their
 * confirm button.
 */
package com.zenromex.CurvyCut.interfaces.nutrition;

public interface ChangeNutritionPlanInteractor {

    void onConfirmPlanChangeSelected();
}
