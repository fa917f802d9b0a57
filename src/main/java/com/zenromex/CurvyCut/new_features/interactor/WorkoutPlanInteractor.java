package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Reports an outcome: success with no data, or failure with an error string.
 */
public interface WorkoutPlanInteractor {
    void workoutPlanSuccess();

    void workoutPlanError(String error);
}
