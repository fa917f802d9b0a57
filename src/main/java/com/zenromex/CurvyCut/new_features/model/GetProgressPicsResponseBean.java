/*
 * Holds one progress picture, built empty or by the full constructor and read only through
 * getters. All five values stay as text, so callers parse time_stamp and weight themselves.
 */
package com.zenromex.CurvyCut.new_features.model;

/**
 * One progress picture: time_stamp (epoch milliseconds as text), date, image URL, weight, privacy.
 */
public class GetProgressPicsResponseBean {
    private String time_stamp;
    private String date;
    private String image;
    private String weight;
    private String privacy;

    /**
     * Leaves every field null, so each getter returns null until the fields are filled from
     * outside these methods.
     */
    public GetProgressPicsResponseBean() {
    }

    /**
     * Stores each argument as given, with no check or parsing, so null or empty values pass
     * straight through.
     */
    public GetProgressPicsResponseBean(String time_stamp, String date, String image, String weight, String privacy) {
        this.time_stamp = time_stamp;
        this.date = date;
        this.image = image;
        this.weight = weight;
        this.privacy = privacy;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getWeight() {
        return weight;
    }

    public String getPrivacy() {
        return privacy;
    }
}
