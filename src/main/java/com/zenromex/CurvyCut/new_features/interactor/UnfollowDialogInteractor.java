package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Single unfollow confirmation callback that takes no arguments.
 */
public interface UnfollowDialogInteractor {
    void onUnfolowYes();
}
