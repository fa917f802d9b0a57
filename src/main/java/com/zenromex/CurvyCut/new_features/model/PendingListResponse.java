/*
 * Holds three lists of pending entries. Each list starts as null, so a caller must check for null
 * before reading any list that a reply did not fill.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

public class PendingListResponse {

    private ArrayList<String> pending_lists = null;
    private ArrayList<String> pending_followers_lists = null;
    /**
     * Unlike the other two lists, this one holds Object elements. Its items carry no fixed type,
     * so a reader has to cast or inspect each one.
     */
    private ArrayList<Object> pending_following_lists = null;

    public ArrayList<String> getPending_lists() {
        return pending_lists;
    }

    public void setPending_lists(ArrayList<String> pending_lists) {
        this.pending_lists = pending_lists;
    }

    public ArrayList<String> getPending_followers_lists() {
        return pending_followers_lists;
    }

    public void setPending_followers_lists(ArrayList<String> pending_followers_lists) {
        this.pending_followers_lists = pending_followers_lists;
    }

    public ArrayList<Object> getPending_following_lists() {
        return pending_following_lists;
    }

    public void setPending_following_lists(ArrayList<Object> pending_following_lists) {
        this.pending_following_lists = pending_following_lists;
    }

}
