/*
 * Builds one pager page per scheduled workout day, pairing each WorkoutDays entry with the
 * WorkoutCompletedData at the same index, so the completion list must be at least as long as the
 * day list that sets getCount(). Each page collects equipment labels from the workout's nested
 * children and shows either a rest layout or a normal layout, chosen by the day's label. The
 * start/repeat button and the skip control are set from the completion record and the current
 * workoutId. Every button hands the page's day or position to MyScheduleCallback, and the adapter
 * navigates nowhere itself. Each page is inflated, added to the container and returned as its own
 * key, which isViewFromObject and destroyItem rely on.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children;
import com.zenromex.CurvyCut.modelclass.WorkoutDays.Workout.Children.WorkoutChild.MainEquipments;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class MySchedulePageAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<WorkoutDays> dataObjectList;
    private MyScheduleCallback myScheduleCallback;
    private ArrayList<WorkoutCompletedData> completedData;

    /**
     * Compared with each completion record's id to find the current workout; only that page shows
     * skip while it is not complete.
     */
    private String workoutId;

    public  MySchedulePageAdapter(Context context, ArrayList<WorkoutDays> dataObjectList, MyScheduleCallback myScheduleCallback,ArrayList<WorkoutCompletedData> completedData,String workoutId)
    {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataObjectList = dataObjectList;
        this.completedData = completedData;
        this.myScheduleCallback = myScheduleCallback;
        this.workoutId=workoutId;
    }
    @Override
    public int getCount() {
        // The count follows the day list alone, but instantiateItem also reads completedData at
        // the same position, so a shorter completion list throws there.
        return dataObjectList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == ((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end.
        View itemView = layoutInflater.inflate(R.layout.schedule_pager,container,false);
        final WorkoutDays workoutItem = dataObjectList.get(position);
        WorkoutCompletedData workoutCompletedData = completedData.get(position);
        WorkoutDays.Workout workout = workoutItem.getWorkout();

        LinearLayout restDaysLayout = itemView.findViewById(R.id.restDaysLayout);
        final TextView skipRestWorkout = itemView.findViewById(R.id.skipRestWorkout);
        RelativeLayout normalDaysLayout = itemView.findViewById(R.id.noramlDaysLayout);

        TextView workoutName = itemView.findViewById(R.id.workoutName);
        TextView weekName = itemView.findViewById(R.id.week_name);
        TextView restDesc = itemView.findViewById(R.id.rest_desc);
        final TextView  skipWorkout = itemView.findViewById(R.id.skipWorkout);
        ImageView forwardArrow = itemView.findViewById(R.id.forward_arrow);
        LinearLayout eqLayout = itemView.findViewById(R.id.eq_ll);
        ImageView equipmentName = itemView.findViewById(R.id.equipmentName);
        ImageView backArrow = itemView.findViewById(R.id.back_arrow);
        final ListView eqList = itemView.findViewById(R.id.eq_list);

        ImageView restNextArrow = itemView.findViewById(R.id.rest_next_arrow);
        ImageView restBackArrow = itemView.findViewById(R.id.rest_back_arrow);
        final TextView button_start_workout = itemView.findViewById(R.id.button_start_workout);

        // Collect the main equipment of every exercise in this workout
        final ArrayList<Children> children = workout.getChildren();
        // Flattens equipment from two nesting levels and keeps duplicates; the whole list goes to
        // onStartWorkoutClick. Null equipment lists are skipped, but each inner getChildren() list
        // must be non-null.
        ArrayList<MainEquipments> main_equipments = new ArrayList<>();
        if (children!=null){
            for(int i = 0;i<children.size();i++){
                for(int j=0;j<children.get(i).getChildren().size();j++){
                    if(children.get(i).getChildren().get(j).getMain_equipments()!=null){
                        main_equipments.addAll(children.get(i).getChildren().get(j).getMain_equipments());
                    }
                }
            }
        }
        if(main_equipments.size()>0){
            // Distinct equipment labels for the list
            ArrayList<String> mainEquipmentsList = new ArrayList<>();
            for (int e = 0; e< main_equipments.size(); e++){
               // Deduplicates by label in first-seen order; for example, labels Mat, Dumbbell, Mat
               // give the list Mat, Dumbbell.
               if (!mainEquipmentsList.contains(main_equipments.get(e).getLabel())){
                   mainEquipmentsList.add(main_equipments.get(e).getLabel());
               }
            }
            if (mainEquipmentsList.size()>0){
                eqLayout.setVisibility(View.VISIBLE);
                ArrayAdapter<String> equipmentAdapter = new ArrayAdapter<String>(context, R.layout.equipment_list, mainEquipmentsList);
                eqList.setAdapter(equipmentAdapter);
            }else {
                eqLayout.setVisibility(View.GONE);
            }

        }else {
            eqLayout.setVisibility(View.GONE);
        }
        // A rest day is any label containing "rest" in any case, for example "Rest Day" or "Active
        // Rest"; such days hide the normal layout and show the description.
        if (workoutItem.getLabel().toLowerCase().contains("rest")){
            normalDaysLayout.setVisibility(View.GONE);
            restDaysLayout.setVisibility(View.VISIBLE);
            restDesc.setText(workoutItem.getDescription());
        }else {
            normalDaysLayout.setVisibility(View.VISIBLE);
            restDaysLayout.setVisibility(View.GONE);
        }


        workoutName.setText(workoutItem.getLabel());
        try {
            // Uses integer division on the zero-based position, so positions 0–6 give Week 1 and
            // 7–13 give Week 2; for example, position 9 gives 9/7+1 = 2.
            weekName.setText("Week "+(position/7+1));
        }catch (ArithmeticException e){
            weekName.setText("Week 1");
        }
        // Completed days offer repeat and hide skip. For other days, skip shows only where the
        // record id matches workoutId. INVISIBLE keeps the control's layout space.
        if (workoutCompletedData.getWorkoutComplete().equalsIgnoreCase("Yes")){
            button_start_workout.setText(R.string.repeat_workout);
            skipWorkout.setVisibility(View.INVISIBLE);
        }else {
            if (workoutId.equals(workoutCompletedData.get_id())){
                skipWorkout.setVisibility(View.VISIBLE);
            }else {
                skipWorkout.setVisibility(View.INVISIBLE);
            }
            button_start_workout.setText(R.string.start_workout);
        }

        button_start_workout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs at click time and counts the Realm records marked complete for this day's
                // week; either callback receives that count.
                RealmResults<WorkoutCompletedData> completedDataResult = Realm.getDefaultInstance().where(WorkoutCompletedData.class).equalTo("workoutComplete", "Yes").equalTo("week",workoutItem.getWeek()).findAll();
                // The branch follows the button's current text, so the text set above when the
                // page was built decides between repeat and start.
                if (button_start_workout.getText().toString().equalsIgnoreCase(context.getString(R.string.repeat_workout))){
                    myScheduleCallback.onRepeatWorkoutClick(workoutItem,completedDataResult.size());
                }else {
                    // isCurrentWorkout repeats the id test that decides whether skip is visible.
                    myScheduleCallback.onStartWorkoutClick(workoutItem,workoutId.equals(workoutCompletedData.get_id()),completedDataResult.size(),main_equipments);
                }
            }
        });

        skipWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the application-wide isWorkoutRefresh flag before the callback runs; the
                // rest-day skip below leaves it unset.
                CurvyAndCutApplication.isWorkoutRefresh = true;
                myScheduleCallback.onSkipWorkoutClick(workoutItem);
            }
        });
        skipRestWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onSkipRestWorkoutClick(workoutItem);
            }
        });

        // The normal and rest layouts each have their own pair of arrows. Both pairs report the
        // same captured position and leave any bounds check to the callback.
        forwardArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onNextClick(position);
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onPreviousClick(position);
            }
        });
        restNextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onNextClick(position);
            }
        });
        restBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myScheduleCallback.onPreviousClick(position);
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    public interface MyScheduleCallback{
        /**
         * completedData here, like completed in onRepeatWorkoutClick, carries the week's count of
         * completed records from the Realm query.
         */
        void onStartWorkoutClick(WorkoutDays workoutData,boolean isCurrentWorkout,int completedData, ArrayList<MainEquipments> mainEquipments);
        void onPreviousClick(int position);
        void onNextClick(int position);
        void onSkipWorkoutClick(WorkoutDays workoutData);
        void onSkipRestWorkoutClick(WorkoutDays workoutData);
        void onPreviewWorkoutClick(WorkoutDays workoutData,boolean isCurrentWorkout);
        void onRepeatWorkoutClick(WorkoutDays workoutData,int completed);
    }
}
