package com.zenromex.CurvyCut.new_features.model;

/**
 * Profile part of a pending follow request.
 */
public class PendingFollowerProfile {
    /**
     * Same name and image fields as the follower profile class.
     */
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
