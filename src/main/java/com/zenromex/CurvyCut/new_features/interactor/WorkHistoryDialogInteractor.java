package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Single callback that passes a selected date string and its integer position.
 */
public interface WorkHistoryDialogInteractor {
    void selectedDate(String selectedDate,int position);
}
