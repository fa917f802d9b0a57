/*
 * Shows completed workouts, one row per WorkoutCompletedData with its label and dated text, and
 * reports row taps by index through WorkoutSelectCallback. Binding and counting also write to
 * preferences: each getItemCount call stores the list size, and binding row 0 stores that entry's
 * date. The list comes from the first constructor or from setCompletedData, and it must be set
 * before the RecyclerView asks for a count.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;

public class WorkoutHisorytAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private WorkoutSelectCallback selectCallback;
    private ArrayList<WorkoutCompletedData> completedData;
    private Context mContext;

    public WorkoutHisorytAdapter(WorkoutSelectCallback selectCallback, ArrayList<WorkoutCompletedData> completedData) {
        this.selectCallback = selectCallback;
        this.completedData = completedData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.workout_history_item, viewGroup, false);
        return new WorkoutHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // Reads entry i directly, so the list must not shrink between a count and a bind unless
        // the adapter is notified.
        WorkoutCompletedData completedData1 = completedData.get(i);
        // The history is sorted newest first, so the first row holds the latest workout.
        if (i == 0) {
            PreferenceConnector.writeString("last_workout_time", completedData1.getDateWithYear(), mContext);
        }
        WorkoutHolder holder = (WorkoutHolder) viewHolder;
        holder.workoutText.setText(completedData1.getLabel());
        holder.workoutDate.setText(completedData1.getDateWithYear());
        holder.linear_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value passed as workoutID is the bound list index, not a field of the
                // workout.
                selectCallback.onSelectWorkout(i);
            }
        });
    }

    /**
     * This constructor leaves completedData null. setCompletedData must be called before the
     * adapter is attached, or getItemCount throws a NullPointerException.
     */
    public WorkoutHisorytAdapter(WorkoutSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public int getItemCount() {
        // Writes the size on every count query. RecyclerView queries often, so the stored value
        // follows the list's latest size.
        PreferenceConnector.writeInteger("completedWorkout", completedData.size(), mContext);
        return completedData.size();
    }

    public ArrayList<WorkoutCompletedData> getCompletedData() {
        return completedData;
    }

    public void setCompletedData(ArrayList<WorkoutCompletedData> completedData) {
        // Replaces only the reference. Callers must notify the adapter themselves for the rows to
        // refresh.
        this.completedData = completedData;
    }
    public interface WorkoutSelectCallback {
        void onSelectWorkout(int workoutID);
    }


    private class WorkoutHolder extends RecyclerView.ViewHolder {
        TextView workoutText, workoutDate;
        LinearLayout linear_layout;

        WorkoutHolder(@NonNull View itemView) {
            super(itemView);
            workoutText = itemView.findViewById(R.id.workoutText);
            linear_layout = itemView.findViewById(R.id.linear_layout);
            workoutDate = itemView.findViewById(R.id.workoutDate);
        }
    }
}
