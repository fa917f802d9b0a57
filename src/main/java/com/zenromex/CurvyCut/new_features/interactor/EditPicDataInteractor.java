/*
 * Pushes picture data either one URL at a time or as all eight string fields together in a single
 * call.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface EditPicDataInteractor {
    void setBeforeUrl(String url);

    void setAfterUrl(String url);

    void setWholeData(String beforeUrl, String afterUrl, String beforeDate, String afterDate, String beforeWeight, String afterWeight, String beforeId, String afterId);
}
