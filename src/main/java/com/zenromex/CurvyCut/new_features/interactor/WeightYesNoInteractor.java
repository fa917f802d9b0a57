package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Two callbacks with no arguments: confirm with yes, or cancel.
 */
public interface WeightYesNoInteractor {
    void onYes();

    void onCancel();
}
