/*
 * Single confirmation callback that takes no arguments.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface RemoveChallengeDialogInteractor {
    void onYes();
}
