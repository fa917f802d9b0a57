/*
 * Same shape as the feed answer, but the posts sit in followings. following holds ids, not posts,
 * and differs from followings by only one letter. success is boxed, so it reads null when not set.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the followed-users feed call: posts in followings, user ids in following and
 * pending_following.
 */
public class UserCommunityListResponse {
    private Boolean success;
    private String error;
    private ArrayList<SugaryCommunityDataResponse> followings;
    private ArrayList<String> following;
    private ArrayList<String> pending_following;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<SugaryCommunityDataResponse> getFollowings() {
        return followings;
    }

    public ArrayList<String> getFollowing() {
        return following;
    }

    public ArrayList<String> getPending_following() {
        return pending_following;
    }
}
