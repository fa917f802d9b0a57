/*
 * Bundles what one video playback step needs: a URL, the WorkoutActivity.VideoViewHolder to show
 * it in, a timer flag, a long time value and an exercise position. There are no setters, so the
 * values are fixed at construction.
 */
package com.zenromex.CurvyCut.modelclass;

import com.zenromex.CurvyCut.activities.WorkoutActivity;

public class VideoHelperBean {

    private String videoUrl;
    /**
     * Holds the holder object itself, not a copy, so anything done through it affects the same
     * views the activity uses.
     */
    private WorkoutActivity.VideoViewHolder holder;
    private boolean isTimer;
    private long longTimeINSec;
    private int videoExercisePosition;

    public VideoHelperBean(String videoUrl, WorkoutActivity.VideoViewHolder holder, boolean isTimer, long longTimeINSec, int videoExercisePosition) {
        this.videoUrl = videoUrl;
        this.holder = holder;
        this.isTimer = isTimer;
        this.longTimeINSec = longTimeINSec;
        this.videoExercisePosition = videoExercisePosition;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public WorkoutActivity.VideoViewHolder getHolder() {
        return holder;
    }

    public boolean isTimer() {
        return isTimer;
    }

    public long getLongTimeINSec() {
        return longTimeINSec;
    }

    public int getVideoExercisePosition() {
        return videoExercisePosition;
    }
}
