/*
 * Holds one feed post. Most values are read-only, but comment_count and recent_comments have
 * setters, so the count and the shown comments can be changed in place on the same object.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * One community post. type is "post", "workout" or "challenge_plan"; workout_info and
 * challenge_info are filled for the last two. created_at is in epoch milliseconds.
 */
public class SugaryCommunityDataResponse {
    private String _id;
    private String user_id;
    private String type;
    private String image;
    private String caption;
    private String status;
    /**
     * A long, since epoch milliseconds exceed the int range.
     */
    private long created_at;
    private int comment_count;
    private SugaryCommunityUserResponse user;
    private SugaryPostLike post_likes;
    /**
     * Starts as an empty list, so a newly built post has a non-null comment list;
     * setRecent_comments can still store null.
     */
    private ArrayList<SugaryRecentComment> recent_comments = new ArrayList<>();
    private SugaryCommunityWorkoutInfo workout_info;
    private ChooseProgramBean.PlansBean challenge_info;

    public String get_id() {
        return _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getCaption() {
        return caption;
    }

    public String getStatus() {
        return status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Changes only the count and leaves recent_comments as it is, so keep the two in step when a
     * comment is added or removed.
     */
    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public SugaryCommunityUserResponse getUser() {
        return user;
    }

    public SugaryPostLike getPost_likes() {
        return post_likes;
    }

    public ArrayList<SugaryRecentComment> getRecent_comments() {
        return recent_comments;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * through getRecent_comments.
     */
    public void setRecent_comments(ArrayList<SugaryRecentComment> recent_comments) {
        this.recent_comments = recent_comments;
    }

    public SugaryCommunityWorkoutInfo getWorkout_info() {
        return workout_info;
    }

    public ChooseProgramBean.PlansBean getChallenge_info() {
        return challenge_info;
    }
}
