/*
 * Holds one picture address; SerializedName maps the JSON key image onto the imageUrl field.
 */
package com.zenromex.CurvyCut.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of ProgressPics.progress_pics.
 */
public class Pics {
    @SerializedName("image")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
