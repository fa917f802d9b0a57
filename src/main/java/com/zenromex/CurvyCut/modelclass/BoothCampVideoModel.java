/*
 * Gson-mapped response that holds a "videoextras" list of Videoextra items and a "success" flag,
 * with plain getters and setters and no logic.
 */
package com.zenromex.CurvyCut.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BoothCampVideoModel {
    @SerializedName("videoextras")
    @Expose
    private ArrayList<Videoextra> videoextras = null;
    /**
     * Boxed Boolean, so a missing "success" key leaves null rather than false, and unboxing it
     * without a null check throws.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public ArrayList<Videoextra> getVideoextras() {
        return videoextras;
    }

    public void setVideoextras(ArrayList<Videoextra> videoextras) {
        this.videoextras = videoextras;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
