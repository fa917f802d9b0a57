package com.zenromex.CurvyCut.nutrition_model;

import java.io.Serializable;

/**
 * One section of a plan week: its title and HTML text (null when the week has none).
 */
public class WeekDetailBean implements Serializable {
    /**
     * Serializable, so lists of sections can travel in Intent or Bundle extras.
     */
    private String title;
    private String data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
