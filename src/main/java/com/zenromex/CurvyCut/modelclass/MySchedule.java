/*
 * Read-only view of the stored plan, apart from setWorkoutdays, which lets a caller put a replaced
 * or reordered day list back on the plan. weeks starts as empty text rather than null when no
 * value is set.
 */
package com.zenromex.CurvyCut.modelclass;

import java.util.ArrayList;

/**
 * Gson model of the stored workout plan: {success, plan: {weeks, workoutdays}}.
 */
public class MySchedule {
    private Plan plan;

    public Plan getPlan() {
        return plan;
    }

    public static class Plan {
        private String weeks = "";
        private ArrayList<WorkoutDays> workoutdays;

        public String getWeeks() {
            return weeks;
        }

        public ArrayList<WorkoutDays> getWorkoutdays() {
            return workoutdays;
        }

        public void setWorkoutdays(ArrayList<WorkoutDays> workoutdays) {
            this.workoutdays = workoutdays;
        }
    }
}
