package com.zenromex.CurvyCut.modelclass;

/**
 * One entry of the "imageextras" list.
 */
public class ImageExtraResponse {
    /**
     * Matched to the JSON key by field name; an absent key stays null.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
