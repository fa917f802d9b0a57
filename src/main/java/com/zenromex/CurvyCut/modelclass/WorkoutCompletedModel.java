package com.zenromex.CurvyCut.modelclass;

/**
 * One slot of the weekly workout goal, kept in preferences as JSON.
 */
public class WorkoutCompletedModel {
    /**
     * The field names are the JSON keys kept in preferences; renaming them loses stored entries.
     */
    private boolean mIsComplated;
    private String date;

    /**
     * date stays null until setDate is called.
     */
    public WorkoutCompletedModel(boolean mIsComplated) {
        this.mIsComplated = mIsComplated;
    }

    public boolean ismIsComplated() {
        return mIsComplated;
    }

    public void setmIsComplated(boolean mIsComplated) {
        this.mIsComplated = mIsComplated;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
