/*
 * Holds a reply that carries two lists of BeforeAfterImage entries, one under single_image_filter
 * and one under double_image_filter, plus a success flag and an error text. The getters and
 * setters only read and replace these fields.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

public class BeforeAfterImagesListResponse {

    /**
     * Both lists start empty, so a reader gets an empty list rather than null until a setter
     * replaces it. A setter can still store null.
     */
    private ArrayList<BeforeAfterImage> single_image_filter = new ArrayList<>();

    private ArrayList<BeforeAfterImage> double_image_filter = new ArrayList<>();

    private Boolean success;

    private String error;

    public ArrayList<BeforeAfterImage> getSingle_image_filter() {
        return single_image_filter;
    }

    public void setSingle_image_filter(ArrayList<BeforeAfterImage> single_image_filter) {
        this.single_image_filter = single_image_filter;
    }

    public ArrayList<BeforeAfterImage> getDouble_image_filter() {
        return double_image_filter;
    }

    public void setDouble_image_filter(ArrayList<BeforeAfterImage> double_image_filter) {
        this.double_image_filter = double_image_filter;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
