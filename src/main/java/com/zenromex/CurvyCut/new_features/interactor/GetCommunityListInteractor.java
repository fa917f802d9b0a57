/*
 * Reports an outcome: success delivers a SugaryCommunityListResponse, and failure delivers an
 * error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.SugaryCommunityListResponse;

public interface GetCommunityListInteractor {
    void OnSuccess(SugaryCommunityListResponse sugaryCommListResponse);

    void onError(String error);
}
