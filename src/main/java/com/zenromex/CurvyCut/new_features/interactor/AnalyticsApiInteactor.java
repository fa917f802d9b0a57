/*
 * Reports an analytics call's outcome: success with no data, or failure with an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface AnalyticsApiInteactor {
    void onAnalyticsSuccess();
    void onAnalyticsFailure(String error);
}
