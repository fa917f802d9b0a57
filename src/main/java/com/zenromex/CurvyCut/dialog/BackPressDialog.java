/*
 * Full-screen dialog shown when the user backs out of a workout. Four buttons each report one
 * choice to a BackPressDialogInteractor and then dismiss. For exercise-library workouts the
 * step-back and skip buttons are hidden, leaving only exit and end-workout.
 */
package com.zenromex.CurvyCut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenromex.CurvyCut.R;

public class BackPressDialog extends Dialog {
    private Context context;
    /**
     * Must be non-null, because every button handler calls it before dismissing.
     */
    private BackPressDialogInteractor mInteractor;
    private final boolean isExerciseLibWorkout;

    public BackPressDialog(Context context, boolean isExerciseLibWorkout, BackPressDialogInteractor mInteractor) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.isExerciseLibWorkout = isExerciseLibWorkout;
        this.mInteractor = mInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_press);
        Button skipBtn = findViewById(R.id.skip_btn);
        Button oneByOneBackBtn = findViewById(R.id.one_by_one_back_btn);
        // Only the visibility changes. Listeners are still attached below, but the hidden buttons
        // can't be tapped while they are gone.
        if (isExerciseLibWorkout) {
            oneByOneBackBtn.setVisibility(View.GONE);
            skipBtn.setVisibility(View.GONE);
        }
        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interactor is notified before dismiss, so it runs while the dialog is still
                // showing.
                mInteractor.onCancelSelected();
                dismiss();
            }
        });
        oneByOneBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInteractor.onMoveToPreviousScreen();
                dismiss();
            }
        });
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInteractor.onSkipCircuit();
                dismiss();
            }
        });
        findViewById(R.id.end_your_workout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInteractor.onEndYourWorkoutSelected();
                dismiss();
            }
        });
    }
}
