/*
 * Holds a user's profile data: privacy status, active plan key and name, display fields, and
 * workout counters, each kept in a field with a matching getter and setter. toString builds a
 * readable text of most fields. No method checks or converts a value, so whatever a setter
 * receives is stored as it is.
 */
package com.zenromex.CurvyCut.new_features.model;

public class GetUserProfileBean {
    /**
     * privacy_status, active_plan_key, name, image and gender start as empty strings.
     * workout_history, latest_workout_summary, latest_workout_history and active_plan_name start
     * as null, so callers should expect null from those until they are set.
     */
    private String privacy_status = "";
    private String active_plan_key = "";
    private String workout_history;
    private String name = "";
    private String image = "";
    private String gender = "";
    private String latest_workout_summary;
    private String latest_workout_history;
    /**
     * The four counters start at 0 when no value is ever set. Nothing keeps them non-negative or
     * keeps current_streak_count at or below longest_streak_count.
     */
    private int longest_streak_count;
    private int current_streak_count;
    private int skipped_workout;
    private int completed_workout;
    private String active_plan_name;

    public String getWorkout_history() {
        return workout_history;
    }

    public void setWorkout_history(String workout_history) {
        this.workout_history = workout_history;
    }

    public String getLatest_workout_history() {
        return latest_workout_history;
    }

    public void setLatest_workout_history(String latest_workout_history) {
        this.latest_workout_history = latest_workout_history;
    }

    public String getActive_plan_name() {
        return active_plan_name;
    }

    public void setActive_plan_name(String active_plan_name) {
        this.active_plan_name = active_plan_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLatest_workout_summary() {
        return latest_workout_summary;
    }

    public void setLatest_workout_summary(String latest_workout_summary) {
        this.latest_workout_summary = latest_workout_summary;
    }

    public String getPrivacy_status() {
        return privacy_status;
    }

    public void setPrivacy_status(String privacy_status) {
        this.privacy_status = privacy_status;
    }

    public int getLongest_streak_count() {
        return longest_streak_count;
    }

    public void setLongest_streak_count(int longest_streak_count) {
        this.longest_streak_count = longest_streak_count;
    }

    public int getCurrent_streak_count() {
        return current_streak_count;
    }

    public void setCurrent_streak_count(int current_streak_count) {
        this.current_streak_count = current_streak_count;
    }

    public int getSkipped_workout() {
        return skipped_workout;
    }

    public void setSkipped_workout(int skipped_workout) {
        this.skipped_workout = skipped_workout;
    }

    public int getCompleted_workout() {
        return completed_workout;
    }

    public void setCompleted_workout(int completed_workout) {
        this.completed_workout = completed_workout;
    }

    public String getActive_plan_key() {
        return active_plan_key;
    }

    public void setActive_plan_key(String active_plan_key) {
        this.active_plan_key = active_plan_key;
    }

    @Override
    public String toString() {
        // The text leaves out workout_history, latest_workout_history and active_plan_name, so
        // those never appear in it. A null string field prints as the word null.
        return "GetUserProfileBean{" +
                "privacy_status='" + privacy_status + '\'' +
                ", active_plan_key='" + active_plan_key + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", gender='" + gender + '\'' +
                ", latest_workout_summary='" + latest_workout_summary + '\'' +
                ", longest_streak_count=" + longest_streak_count +
                ", current_streak_count=" + current_streak_count +
                ", skipped_workout=" + skipped_workout +
                ", completed_workout=" + completed_workout +
                '}';
    }
}
