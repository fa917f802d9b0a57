/*
 * Holds a workout summary text and four counters for streaks and workouts, the same workout fields
 * that GetUserProfileBean carries. It has plain getters and setters and no checks.
 */
package com.zenromex.CurvyCut.new_features.model;

public class SugaryCommunityWorkoutInfo {
    private String latest_workout_summary;
    /**
     * The four counters default to 0 and the summary to null when never set. No range is enforced,
     * so negative or inconsistent values pass through unchanged.
     */
    private int longest_streak_count;
    private int current_streak_count;
    private int skipped_workout;
    private int completed_workout;

    public String getLatest_workout_summary() {
        return latest_workout_summary;
    }

    public void setLatest_workout_summary(String latest_workout_summary) {
        this.latest_workout_summary = latest_workout_summary;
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
}
