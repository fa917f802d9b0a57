/*
 * Callback pair through which a loader reports plain success or a failure with an error message.
 */
package com.zenromex.CurvyCut.recipetab;

public interface WeekDayInteractor {
    void onWeekDaySuccess();
    void onWeekDayError(String error);
}
