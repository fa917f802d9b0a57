package com.zenromex.CurvyCut.modelclass;

/**
 * One entry of the profile's workout_history JSON array: {label, date, indexOfWorkout}.
 */
public class WorkoutHistoryBean {
    private String label;
    private String date;
    /**
     * A string in the JSON; parse it before using it as a position.
     */
    private String indexOfWorkout;

    public String getLabel() {
        return label;
    }

    public String getDate() {
        return date;
    }

    public String getIndexOfWorkout() {
        return indexOfWorkout;
    }
}
