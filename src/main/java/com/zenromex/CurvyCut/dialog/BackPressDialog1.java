/*
 * DialogFragment form of the back-press dialog. newInstance stores the workout flag in the
 * arguments and the interactor in a static field, and onViewCreated reads the flag and wires the
 * buttons. Exit, step back, skip and end-workout each notify the interactor and then dismiss,
 * while the close icon dismisses without notifying it. For exercise-library workouts the step-back
 * and skip buttons are hidden.
 */
package com.zenromex.CurvyCut.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenromex.CurvyCut.R;

public class BackPressDialog1 extends DialogFragment {
    private static BackPressDialogInteractor Interactor;
    public static final String TAG = "FullScreenDialog";
    private boolean isExerciseLibWorkout;

    public BackPressDialog1() {
    }

    public static BackPressDialog1 newInstance(boolean isExerciseLibWorkout,BackPressDialogInteractor interactor) {
        // Static, so the most recent newInstance call replaces the interactor for every instance;
        // it can't be restored, so a dialog the system recreates closes itself in onCreate.
        Interactor=interactor;
        Bundle args = new Bundle();
        args.putBoolean("isexercise", isExerciseLibWorkout);
        BackPressDialog1 fragment = new BackPressDialog1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates through the activity's inflater, passing the container only for layout params
        // and not attaching to it. The fragment places the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_back_press, container, false);

        return view;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag comes from the arguments, so it survives recreation. With no arguments it keeps
        // its default of false and all four choice buttons stay visible.
        if (getArguments() != null) {
            isExerciseLibWorkout = getArguments().getBoolean("isexercise");
        }
        Button skipBtn = view.findViewById(R.id.skip_btn);
        Button oneByOneBackBtn = view.findViewById(R.id.one_by_one_back_btn);
        ImageView close=view.findViewById(R.id.close_btn);
        if (isExerciseLibWorkout) {
            oneByOneBackBtn.setVisibility(View.GONE);
            skipBtn.setVisibility(View.GONE);
        }
        // The close icon is the only control that leaves without calling the interactor.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Interactor must have been set by newInstance before any of these buttons is
                // pressed.
                Interactor.onCancelSelected();
                dismiss();
            }
        });
        oneByOneBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interactor.onMoveToPreviousScreen();
                dismiss();
            }
        });
        skipBtn.setOnClickListener(new View.OnClickListener() {
              @Override
            public void onClick(View view) {
                Interactor.onSkipCircuit();
                dismiss();
            }
        });
        view.findViewById(R.id.end_your_workout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interactor.onEndYourWorkoutSelected();
                dismiss();
            }
        });


    }
}
