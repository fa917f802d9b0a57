/*
 * Reads the selected workout day from the application object rather than the intent, then fills in
 * the title, the week and day line, and the description. The equipment strip and the expandable
 * circuit list are both built from the same children list. The list adapter reports exercise taps
 * back through onLayoutClick, which opens VideoViewActivity. The start button either launches
 * WorkoutActivity, passing on the sample and exercise-library extras it received, or simply closes
 * this screen when it was opened from a workout in progress.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.CircuitRecyclerAdapter;
import com.zenromex.CurvyCut.adapters.EquipementRecyclerAdapter;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children.WorkoutChild;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children.WorkoutChild.MainEquipments;

import java.util.ArrayList;

/**
 * Overview of the selected workout day: its circuits with their exercises (a tap previews the
 * exercise video) and the equipment needed. Start opens the workout; opened from a running
 * workout (OVERVIEW_GOING_WORKOUT) it only goes back to it.
 */
public class OverviewActivity extends AppCompatActivity implements CircuitRecyclerAdapter.VideoPlayClick {

    /**
     * Must be set on the application object before this screen starts; a null value hides the
     * start button.
     */
    private WorkoutDays selectedWorkout;
    private boolean isGoingWorkout;
    private boolean isSampleWorkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);
        // When true, the start button reads "Back to Workout" and only finishes this screen.
        isGoingWorkout = getIntent().getBooleanExtra("OVERVIEW_GOING_WORKOUT", false);
        isSampleWorkout = getIntent().getBooleanExtra("sample_workout", false);
        selectedWorkout = CurvyAndCutApplication.getInstance().getSelectedWorkout();

        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        Button startBtn = (Button) findViewById(R.id.start_workout_btn);
        startBtn.setOnClickListener(v -> startWorkout());
        if (isGoingWorkout) {
            startBtn.setText("Back to Workout");
        }

        // If any level from the workout day down to its children is missing, the screen shows
        // empty details, a snackbar and no start button, and the lists are never set up.
        if (selectedWorkout == null || selectedWorkout.getWorkout() == null
                || selectedWorkout.getWorkout().getChildren() == null) {
            startBtn.setVisibility(View.GONE);
            Utility.showSnackbar(this, findViewById(R.id.activity_overview), "No workout details found!");
            return;
        }
        ((TextView) findViewById(R.id.workout_name)).setText(selectedWorkout.getLabel());
        ((TextView) findViewById(R.id.workout_week)).setText("Week " + selectedWorkout.getWeek() + "  Day " + selectedWorkout.getWeekday());
        ((TextView) findViewById(R.id.workout_desc)).setText(selectedWorkout.getDescription());

        ArrayList<Children> circuits = selectedWorkout.getWorkout().getChildren();
        setEquipments(circuits);

        ExpandableListView circuitList = (ExpandableListView) findViewById(R.id.circuit_list);
        // this is passed twice, once as the context and once as the VideoPlayClick that receives
        // exercise taps.
        circuitList.setAdapter(new CircuitRecyclerAdapter(this, circuits, this));
        // Every circuit group is expanded, so all exercises show without a tap.
        for (int i = 0; i < circuits.size(); i++) {
            circuitList.expandGroup(i);
        }
    }

    /**
     * Lists each equipment label once, in the order the exercises name them.
     */
    private void setEquipments(ArrayList<Children> circuits) {
        // Circuits or exercises without children or equipment, and empty labels, are skipped. For
        // example, circuit 1 needing Mat and Dumbbells and circuit 2 needing Mat gives ["Mat",
        // "Dumbbells"].
        ArrayList<String> equipments = new ArrayList<>();
        for (Children circuit : circuits) {
            if (circuit.getChildren() == null) {
                continue;
            }
            for (WorkoutChild exercise : circuit.getChildren()) {
                if (exercise.getMain_equipments() == null) {
                    continue;
                }
                for (MainEquipments equipment : exercise.getMain_equipments()) {
                    if (!TextUtils.isEmpty(equipment.getLabel()) && !equipments.contains(equipment.getLabel())) {
                        equipments.add(equipment.getLabel());
                    }
                }
            }
        }
        RecyclerView equipmentList = (RecyclerView) findViewById(R.id.equipment_list);
        // With no equipment, the title and the list are hidden instead of showing an empty strip.
        if (equipments.isEmpty()) {
            findViewById(R.id.equipment_title).setVisibility(View.GONE);
            equipmentList.setVisibility(View.GONE);
            return;
        }
        equipmentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        equipmentList.setAdapter(new EquipementRecyclerAdapter(this, equipments));
    }

    private void startWorkout() {
        if (isGoingWorkout) {
            finish();
            return;
        }
        // The exercise_workout flag and its position are copied from the incoming intent; the
        // position defaults to 0 when absent.
        Intent intent = new Intent(this, WorkoutActivity.class);
        intent.putExtra("sample_workout", isSampleWorkout);
        intent.putExtra("exercise_workout", getIntent().getBooleanExtra("exercise_workout", false));
        intent.putExtra("exercise_workout_position", getIntent().getIntExtra("exercise_workout_position", 0));
        startActivity(intent);
        // The transition is applied right after startActivity, so it affects this launch.
        overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
    }

    @Override
    public void onLayoutClick(String video, String label) {
        if (TextUtils.isEmpty(video)) {
            Utility.showSnackbar(this, findViewById(R.id.activity_overview), "No video found!");
            return;
        }
        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("video_path", video);
        intent.putExtra("ex_name", label);
        startActivity(intent);
    }
}
