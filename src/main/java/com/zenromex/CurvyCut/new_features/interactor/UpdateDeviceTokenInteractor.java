package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Reports an outcome: success with no data, or failure with an error string.
 */
public interface UpdateDeviceTokenInteractor {
    void onSuccefullyUpdateToken();

    void onErrorUpdateToken(String error);
}
