/*
 * Reports an outcome: success with no data, or failure with an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface JoinChallengeInteractor {
    void OnJoinChallengeSuccess();

    void OnJoinChallengeFailure(String error);
}
