package com.zenromex.CurvyCut.modelclass;

/**
 * Answer of the is-challenge-plan call: {success}.
 */
public class ChallengeResponse {
    /**
     * Boxed, so a reply without success leaves it null rather than false.
     */
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
