/*
 * Row-action callbacks for a list of SugaryCommunityDataResponse items, where five of the eight
 * methods take a row position together with user and post ids, a like flag, or a string list. The
 * rest hand over a bitmap or a post id to share, or signal finishing with no arguments.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import android.graphics.Bitmap;

import com.zenromex.CurvyCut.new_features.model.SugaryCommunityDataResponse;

import java.util.ArrayList;

public interface GetCommFollowShareListInteractor {
    void onLike(int position, String userId, String postId, boolean like);

    void showOptionPopup(int position, ArrayList<SugaryCommunityDataResponse> list);

    void onShareBitmap(Bitmap Image);

    void onShare(String postId);

    void onComment(int position, String userId, String postId, ArrayList<String> list);

    void onFinish();
    void onFollow(String postId, int pos);
    void onUnFollow(String postId, int pos);
}
