/*
 * Reports an outcome: success delivers a BeforeAfterImagesListResponse, and failure delivers an
 * error string, so implementers handle both.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.BeforeAfterImagesListResponse;

public interface GetBeforeAfterFilterInteractor {
    void OnSuccessBeforeAfterFilter(BeforeAfterImagesListResponse beforeafter);

    void onErrorBeforeAfterFilter(String error);

}
