/*
 * Passes week, day, month and year as integers, and also reports success or an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface DayWorkoutCompleteInteractor {
    void onProgressLogic(int week, int day, int month, int year);

    void onSuccess();

    void onFailure(String error);
}
