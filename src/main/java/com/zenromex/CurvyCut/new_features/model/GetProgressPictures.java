package com.zenromex.CurvyCut.new_features.model;

import java.util.ArrayList;

/**
 * Answer of the progress pictures call: {success, progress_pictures: [...]}.
 */
public class GetProgressPictures {
    /**
     * Neither success nor error is mapped here; only the picture list is read.
     */
    private ArrayList<GetProgressPicsResponseBean> progress_pictures;

    public ArrayList<GetProgressPicsResponseBean> getProgress_pictures() {
        return progress_pictures;
    }
}
