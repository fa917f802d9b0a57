/*
 * Reports an outcome: success passes a ChallengePlanNotificationResponse object, and failure
 * passes an error message string instead.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.ChallengePlanNotificationResponse;

public interface GetChallengeNotificationInteractor {
    void onSuccessChallengeNotification(ChallengePlanNotificationResponse results);

    void onFailureChallengeNotification(String error);
}
