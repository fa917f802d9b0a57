/*
 * Reports an outcome: success delivers a GetCommentListResponse, and failure delivers an error
 * string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.GetCommentListResponse;

public interface GetCommentListInteractor {
    void OnSuccessCommentList(GetCommentListResponse getCommentListResponse);

    void onErrorCommentList(String error);
}
