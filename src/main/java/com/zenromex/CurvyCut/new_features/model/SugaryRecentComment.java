/*
 * Holds one comment. text and user have setters, so a comment can be built or edited on the
 * device, while id, post id and time stay read-only.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * One comment of a post (created_at in epoch milliseconds) with its replies.
 */
public class SugaryRecentComment {
    private String _id;
    private String post_id;
    private String text;
    private long created_at;
    private SugaryCommunityUserResponse user;
    /**
     * Starts empty, so a new comment never has a null reply list; with no setter, replies can only
     * be added through the list getReplies returns.
     */
    private ArrayList<GetReplyListResponse> replies = new ArrayList<>();

    public String get_id() {
        return _id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreated_at() {
        return created_at;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }

    public void setUser(SugaryCommunityUserResponse user) {
        this.user = user;
    }

    public ArrayList<GetReplyListResponse> getReplies() {
        return replies;
    }
}
