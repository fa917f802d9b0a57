/*
 * Reports an outcome: success delivers a GetFollowingListResponse, and failure delivers an error
 * string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.GetFollowingListResponse;

public interface GetFollowingListInteractor {
    void OnSuccess(GetFollowingListResponse sugaryCommSearchListResponse);

    void onError(String error);
}
