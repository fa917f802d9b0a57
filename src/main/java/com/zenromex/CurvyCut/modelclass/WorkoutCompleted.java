/*
 * Callers fill a fresh object through setters and serialize it; only date, dateWithYear and
 * workoutComplete have getters for reading it back. Field names must stay identical to
 * WorkoutCompletedData's, because the same JSON is later read into that class; renaming either
 * side leaves the value at its default there. This class has no favourite field, so that flag does
 * not travel through this form.
 */
package com.zenromex.CurvyCut.modelclass;

/**
 * Gson form of one plan day's completion, uploaded as profile savedData_<plan> and read back
 * into WorkoutCompletedData, so its keys match that class's fields.
 */
public class WorkoutCompleted {
    /**
     * Becomes the primary key once the JSON is read into the Realm class, so each day needs its
     * own value.
     */
    private String _id;
    private String color;
    private String date;
    private String dateWithYear;
    private String duration;
    private String label;
    private String week;
    private String weekday;
    private String workoutComplete;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateWithYear() {
        return dateWithYear;
    }

    public void setDateWithYear(String dateWithYear) {
        this.dateWithYear = dateWithYear;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWorkoutComplete() {
        return workoutComplete;
    }

    public void setWorkoutComplete(String workoutComplete) {
        this.workoutComplete = workoutComplete;
    }
}
