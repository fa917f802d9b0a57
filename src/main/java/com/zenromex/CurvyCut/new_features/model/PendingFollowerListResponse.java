package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the pending requests call: the requesting users and the pending id lists.
 */
public class PendingFollowerListResponse {
    private Boolean success;
    private String error;
    /**
     * No default list is set, so an absent field stays null.
     */
    private ArrayList<PendingFollowerFollowing> pending_follower_following;
    private PendingListResponse pending_lists;

    /**
     * Boxed Boolean: null when success is absent.
     */
    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<PendingFollowerFollowing> getPending_follower_following() {
        return pending_follower_following;
    }

    public PendingListResponse getPending_lists() {
        return pending_lists;
    }
}
