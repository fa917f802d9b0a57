/*
 * Read-only holder for one entry's label, description and url; with no setters or constructor, the
 * fields are filled only by reflection and otherwise stay null.
 */
package com.zenromex.CurvyCut.modelclass;

/**
 * One entry of the "eventextras" list.
 */
public class EventResponse {
    private String label;
    private String description;
    private String url;

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
