package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the following list call; my_following holds the ids the current user follows.
 */
public class GetFollowingListResponse {
    private boolean success;
    private String error;
    /**
     * Same shape as the follower answer, but the list sits under following instead of followers.
     */
    private ArrayList<FollowerResponse> following;
    private ArrayList<String> my_following;

    /**
     * Primitive: an absent success field reads as false.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<FollowerResponse> getFollowing() {
        return following;
    }

    public ArrayList<String> getMy_following() {
        return my_following;
    }
}
