/*
 * Immutable event wrapping one WorkoutDays object, passed to the constructor and returned as the
 * same reference by getWorkoutDays().
 */
package com.zenromex.CurvyCut.events;

import com.zenromex.CurvyCut.modelclass.WorkoutDays;

public class WorkoutSelectEvent {
    private final WorkoutDays workoutDays;

    public WorkoutSelectEvent(WorkoutDays workoutDays) {
        this.workoutDays = workoutDays;
    }

    public WorkoutDays getWorkoutDays() {
        return workoutDays;
    }
}
