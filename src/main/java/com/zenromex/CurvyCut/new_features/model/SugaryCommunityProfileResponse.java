package com.zenromex.CurvyCut.new_features.model;

/**
 * Profile part of a community user: name, image, privacy_status ("public"/"private").
 */
public class SugaryCommunityProfileResponse {
    private String name;
    private String image;
    /**
     * Text, not a flag; ProfileFragment treats null as "public".
     */
    private String privacy_status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getPrivacy_status() {
        return privacy_status;
    }
}
