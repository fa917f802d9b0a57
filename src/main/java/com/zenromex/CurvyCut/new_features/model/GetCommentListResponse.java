/*
 * Read-only holder for the comment list answer with no setters; success is a boxed Boolean, so it
 * is null when never set and unboxing it directly would throw.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the comment list call: {success, error, comments: [...]}.
 */
public class GetCommentListResponse {
    private Boolean success;
    private String error;
    private ArrayList<SugaryRecentComment> comments;

    public Boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public ArrayList<SugaryRecentComment> getComments() {
        return comments;
    }
}
