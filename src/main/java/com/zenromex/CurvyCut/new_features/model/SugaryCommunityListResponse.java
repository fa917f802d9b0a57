/*
 * Holds one feed answer: the posts plus the id lists that tell, per author, whether the current
 * user follows them or has a pending request. Every field is a reference type, so any part that is
 * not set reads as null.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the community feed call; following and pending_following hold user ids.
 */
public class SugaryCommunityListResponse {
    private Boolean success;
    private String error;
    private ArrayList<SugaryCommunityDataResponse> data;
    private ArrayList<String> following;
    private ArrayList<String> pending_following;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<SugaryCommunityDataResponse> getData() {
        return data;
    }

    public ArrayList<String> getFollowing() {
        return following;
    }

    public ArrayList<String> getPending_following() {
        return pending_following;
    }
}
