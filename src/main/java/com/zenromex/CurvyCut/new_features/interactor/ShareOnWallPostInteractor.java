/*
 * Single callback that passes a post id string to its implementer.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface ShareOnWallPostInteractor {
    void OnCommunityShare(String postID);
}
