package com.zenromex.CurvyCut.new_features.model;

/**
 * Profile part of a follower or followed user.
 */
public class GetFollowerUserProfileResponse {
    /**
     * Read-only: no setter or constructor sets these, so only deserialization fills them.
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
