package com.zenromex.CurvyCut.modelclass;

/**
 * The music_type object of a Musicextra.
 */
public class MusicType {
    /**
     * The field name is the JSON key; a missing label stays null.
     */
    private String label;

    public String getLabel() {
        return label;
    }
}
