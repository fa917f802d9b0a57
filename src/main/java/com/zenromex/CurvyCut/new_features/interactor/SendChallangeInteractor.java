/*
 * Reports an outcome: success with a message string, or failure with an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface SendChallangeInteractor {
    void onSuccessChallange(String message);

    void onFailureChallange(String error);
}
