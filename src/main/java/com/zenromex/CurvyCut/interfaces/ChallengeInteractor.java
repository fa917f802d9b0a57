/*
 * Sends a ChallengeResponse to either a paid-user or an unpaid-user callback, or reports an error
 * message instead.
 */
package com.zenromex.CurvyCut.interfaces;

import com.zenromex.CurvyCut.modelclass.ChallengeResponse;

public interface ChallengeInteractor
{
    void onPaidUser(ChallengeResponse challengeResponse);

    void onUnpaidUser(ChallengeResponse challengeResponse);

    void onError(String error);
}
