/*
 * Single callback that passes a plan name string to its implementer.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface ChangeWorkoutPlanInteractor {
    void onChangeWorkoutPlan(String planName);
}
