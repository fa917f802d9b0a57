package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the user search call; following holds the ids the current user follows.
 */
public class GetSugaryCommSearchListResponse {
    private Boolean success;
    private String error;
    private ArrayList<GetSugaryCommSearchDataResponse> data;
    /**
     * Named following here, but my_following in the follower and following answers.
     */
    private ArrayList<String> following;

    /**
     * Boxed Boolean: null if the field is absent, so check for null before unboxing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<GetSugaryCommSearchDataResponse> getData() {
        return data;
    }

    public ArrayList<String> getFollowing() {
        return following;
    }
}
