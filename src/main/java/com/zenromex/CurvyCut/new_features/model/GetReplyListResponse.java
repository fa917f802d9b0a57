/*
 * Holds one reply's text and author; there are no setters, so both read null unless filled from
 * outside.
 */
package com.zenromex.CurvyCut.new_features.model;

/**
 * One reply to a comment.
 */
public class GetReplyListResponse {
    private String text;
    private SugaryCommunityUserResponse user;

    public String getText() {
        return text;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }
}
