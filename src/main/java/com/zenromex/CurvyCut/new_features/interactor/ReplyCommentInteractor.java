/*
 * Single callback that passes a comment id, a user name and the comment text.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface ReplyCommentInteractor {
    void OnReplyComment(String commentId, String userName, String comment);
}
