package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Two callbacks: a selected week string with its position, or an unselected week string.
 */
public interface WeekDialogInteractor {
    void OnWeekSelected(String week, int weekPosition);

    void onWeekUnselected(String week);
}
