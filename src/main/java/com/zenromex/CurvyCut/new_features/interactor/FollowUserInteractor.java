/*
 * Reports an outcome: success with a message string, or failure with an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface FollowUserInteractor {
    void OnFollowSuccess(String message);

    void onFollowError(String error);
}
