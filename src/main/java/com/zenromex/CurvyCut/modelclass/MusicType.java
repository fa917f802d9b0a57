package com.zenromex.CurvyCut.modelclass;

import java.io.Serializable;

/**
 * The music_type object of a Musicextra.
 */
public class MusicType implements Serializable {
    private String label;

    public String getLabel() {
        return label;
    }
}
