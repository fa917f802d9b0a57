package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Reports an outcome: success carries a boolean status and a message, and failure carries an error
 * string.
 */
public interface SuccessInteractor {
    void onSubscriptionCheckSuccess(boolean status,String message);

    void onSubscriptionCheckError(String error);
}
