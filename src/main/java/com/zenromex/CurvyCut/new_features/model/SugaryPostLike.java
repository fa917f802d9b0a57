/*
 * Holds a post's like state as two ints, likedbyme and like_count, both 0 until set.
 */
package com.zenromex.CurvyCut.new_features.model;

public class SugaryPostLike {
    private  int likedbyme;
    private  int like_count;

    public int getLikedbyme() {
        return likedbyme;
    }

    public void setLikedbyme(int likedbyme) {
        this.likedbyme = likedbyme;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
