/*
 * Reports an outcome: success delivers a GetUserProfileResponse, and failure delivers an error
 * string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.GetUserProfileResponse;

public interface GetUserProfileDataInteractor {
    void OnSuccess(GetUserProfileResponse userProfileDataResponse);

    void onError(String error);
}
