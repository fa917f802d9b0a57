package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the follower list call; my_following holds the ids the current user follows.
 */
public class GetFollowerListResponse {
    private boolean success;
    private String error;
    private ArrayList<FollowerResponse> followers;
    private ArrayList<String> my_following;

    /**
     * Primitive boolean: an absent success field reads as false, the same as a failed call.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<FollowerResponse> getFollowers() {
        return followers;
    }

    /**
     * No default list is set here, so an absent my_following stays null.
     */
    public ArrayList<String> getMy_following() {
        return my_following;
    }
}
