/*
 * Reports an outcome: success delivers a GetFollowerListResponse, and failure delivers an error
 * string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.GetFollowerListResponse;

public interface GetFollowerListInteractor {
    void OnSuccess(GetFollowerListResponse sugaryCommSearchListResponse);

    void onError(String error);
}
