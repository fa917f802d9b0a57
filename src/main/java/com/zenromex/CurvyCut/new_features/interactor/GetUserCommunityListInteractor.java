/*
 * Reports an outcome: success delivers a UserCommunityListResponse, and failure delivers an error
 * string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.UserCommunityListResponse;

public interface GetUserCommunityListInteractor {
    void OnSuccess(UserCommunityListResponse userCommunityListResponse);

    void onError(String error);
}
