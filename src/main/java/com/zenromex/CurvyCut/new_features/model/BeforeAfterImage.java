package com.zenromex.CurvyCut.new_features.model;

/**
 * One filter frame image; content_type "with_content_type1" shows the weight, week and date labels.
 */
public class BeforeAfterImage {
    private String image;
    /**
     * Compared as exact text; the field names are the JSON keys.
     */
    private String content_type;

    public String getImage() {
        return image;
    }

    public String getContent_type() {
        return content_type;
    }
}
