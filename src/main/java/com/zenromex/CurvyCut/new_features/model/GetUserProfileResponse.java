package com.zenromex.CurvyCut.new_features.model;

/**
 * Answer of the community profile call: the user and the follower, following and post counts.
 */
public class GetUserProfileResponse {
    private boolean success;
    private String error;
    /**
     * Carries the profile whose privacy_status ProfileFragment hands to its host.
     */
    private GetUserProfileUserResponse user;
    /**
     * Counts are primitive ints, so an absent field reads as 0 rather than null.
     */
    private int followers;
    private int following;
    private int community_post_count;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public GetUserProfileUserResponse getUser() {
        return user;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public int getCommunity_post_count() {
        return community_post_count;
    }
}
