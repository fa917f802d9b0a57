/*
 * Realm stores each private field of this class as a column, and the accessors are the only way
 * in, so every field has a getter and a setter. The primary key _id makes each record unique per
 * day. Writes through setters on a managed instance need an open Realm write transaction.
 */
package com.zenromex.CurvyCut.modelclass;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm record of one plan day: its completion ("Yes"/"No"), dates and favourite flag.
 */
public class WorkoutCompletedData extends RealmObject {
    /**
     * Primary key: two records cannot share an _id, and a plain insert with an existing id fails
     * unless an update-style insert is used.
     */
    @PrimaryKey
    private String _id;
    private String color;
    private String date;
    private String dateWithYear;
    private String duration;
    private String label;
    private String week;
    private String weekday;
    /**
     * Completion is text, not a boolean, so comparisons must match the exact string.
     */
    private String workoutComplete;
    /**
     * Kept only on the device: WorkoutCompleted has no matching field, so reading its JSON leaves
     * this false.
     */
    private boolean isFavourtie;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getColor() {
        return color;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekday() {
        return weekday;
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

    public boolean isFavourtie() {
        return isFavourtie;
    }

    public void setFavourtie(boolean isFavourtie) {
        this.isFavourtie = isFavourtie;
    }
}
