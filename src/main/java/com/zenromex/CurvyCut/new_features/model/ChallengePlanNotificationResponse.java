package com.zenromex.CurvyCut.new_features.model;

/**
 * Answer of the challenge notification call; challenge_notification 0 means the user has not
 * seen the current challenge plan yet.
 */
public class ChallengePlanNotificationResponse {
    private Boolean success;
    private String error;
    /**
     * Primitive int: an absent key reads as 0, so a reply missing this field looks the same as an
     * unseen plan.
     */
    private int challenge_notification;
    private ChooseProgramBean.PlansBean challenge_plan_info;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public int getChallenge_notification() {
        return challenge_notification;
    }

    public ChooseProgramBean.PlansBean getChallenge_plan_info() {
        return challenge_plan_info;
    }
}
