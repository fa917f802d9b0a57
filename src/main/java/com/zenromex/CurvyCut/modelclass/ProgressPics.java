/*
 * Plain holder of a success flag and a list of Pics entries, with accessors only.
 */
package com.zenromex.CurvyCut.modelclass;

import java.util.ArrayList;

public class ProgressPics {

    /**
     * Primitive, so it reads false until set and can never be null, unlike the boxed flags in the
     * other response models.
     */
    private boolean success;
    private ArrayList<Pics> progress_pics;

    public ArrayList<Pics> getProgress_pics() {
        return progress_pics;
    }

    public void setProgress_pics(ArrayList<Pics> progress_pics) {
        this.progress_pics = progress_pics;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
