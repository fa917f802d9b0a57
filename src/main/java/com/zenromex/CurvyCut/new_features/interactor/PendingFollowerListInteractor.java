/*
 * Reports an outcome: success delivers a PendingFollowerListResponse, and failure delivers an
 * error string through its own named method.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.PendingFollowerListResponse;

public interface PendingFollowerListInteractor {
    void OnSuccess(PendingFollowerListResponse sugaryCommSearchListResponse);

    void onPendingFollowerError(String error);
}
