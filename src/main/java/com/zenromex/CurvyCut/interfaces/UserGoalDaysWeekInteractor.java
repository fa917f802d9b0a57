/*
 * Reports whether a goal-week update succeeded or failed, passing a message string in either case.
 */
package com.zenromex.CurvyCut.interfaces;

public interface UserGoalDaysWeekInteractor {

    void onGoalWeekUpdateSuccess(String successMessage);

    void onGoalWeekUpdateFailed(String error);
}
