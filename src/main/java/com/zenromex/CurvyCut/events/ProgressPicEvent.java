/*
 * Immutable event holding an image URL and its date as strings, set once and read back through
 * getters.
 */
package com.zenromex.CurvyCut.events;

public class ProgressPicEvent {
    private final String imageUrl, imageDate;

    public ProgressPicEvent(String imageUrl, String imageDate) {
        this.imageUrl = imageUrl;
        this.imageDate = imageDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageDate() {
        return imageDate;
    }
}
