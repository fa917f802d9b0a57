package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Reports an outcome: success with a message string, or failure with an error string.
 */
public interface UserSearchFollowUserInteractor {
    void OnUserSearchSuccess(String message);

    void onUserSearchFollowError(String error);
}
