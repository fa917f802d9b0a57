/*
 * Presents circuits as the groups of an expandable list, with each circuit's getChildren exercises
 * as its children. A group row shows the circuit label. A child row shows the exercise name, the
 * labels of its main equipment joined with " | ", a count text chosen from seconds, minutes or
 * reps, and a thumbnail loaded with Glide from the server's workouts uploads folder. Tapping a
 * child row sends that exercise's video and label to the VideoPlayClick callback.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

public class CircuitRecyclerAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private VideoPlayClick videoPlayClick;
    /**
     * The outer index is the group (circuit) position, and each circuit's getChildren list is
     * indexed by child (exercise) position.
     */
    ArrayList<WorkoutDays.Workout.Children> CircuitNames;

    public CircuitRecyclerAdapter(Context context, ArrayList<WorkoutDays.Workout.Children> CircuitName, VideoPlayClick videoPlayClick) {
        this.mContext = context;
        this.CircuitNames = CircuitName;
        this.videoPlayClick= videoPlayClick;
    }

    @Override
    public int getGroupCount() {
        return CircuitNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return CircuitNames.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return CircuitNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return CircuitNames.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child of a group returns the group position as its id, so ids are not unique
        // within a group.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A layout is inflated only when the list has no row to recycle.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.circuit_list_items_layout, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        String circuitName = CircuitNames.get(groupPosition).getLabel();
        String setCount = CircuitNames.get(groupPosition).getSets();
        String sets;
        if (!TextUtils.isEmpty(setCount) && !setCount.equals("0")) {
            if (setCount.equals("one")) {
                sets = setCount + " Set";


            } else {
                sets = setCount + " Sets";
            }
        }
        // Only the label and two trailing spaces are shown in the header.
        lblListHeader.setText(circuitName + "  ");


        return convertView;
    }

    @Override
    public View getChildView(final int CircuitPos, final int ExcercisePos, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        TextView excercise_name = (TextView) convertView.findViewById(R.id.excercise_name);
        TextView equiment_name = (TextView) convertView.findViewById(R.id.equiment_name);

        // Labels are joined in list order: for example, "Mat" then "Band" gives "Mat | Band", and
        // an empty list leaves the text empty.
        ArrayList<WorkoutDays.Workout.Children.WorkoutChild.MainEquipments> mainEquipments = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getMain_equipments();
        String men_equi="";
        if(!mainEquipments.isEmpty()){
            for(int i=0;i<mainEquipments.size();i++){
                if(i==0){
                    men_equi = mainEquipments.get(i).getLabel();
                }else{
                    men_equi = men_equi.concat(" | "+mainEquipments.get(i).getLabel());
                }

            }
        }
        equiment_name.setText(men_equi);
        TextView reps_count = (TextView) convertView.findViewById(R.id.reps_count);
        // Visibility and text are reset on every bind, because a recycled row may have been hidden
        // or may still show another exercise's count.
        reps_count.setVisibility(View.VISIBLE);
        reps_count.setText("");
        final ImageView thumb_image = (ImageView) convertView.findViewById(R.id.thumb_image);


        LinearLayout root_linear = (LinearLayout) convertView.findViewById(R.id.root_linear);
        root_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video and label are looked up at click time, using the group and child
                // positions captured when this row was bound.
                videoPlayClick.onLayoutClick(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getVideo(), CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getLabel());
            }
        });

        String reps = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat();
        String repeat_range = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat_range();
        String time = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime();
        String time_in_min = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime_in_minutes();
        // Seconds take priority, then minutes, then reps. For example, time "30" gives "30  SECS";
        // time "0" with time_in_minutes "2" gives "2  MIN"; if both are "0", repeat "0" with range
        // "10-12" gives "10-12  REPS".
        if (!TextUtils.isEmpty(time) && !time.equals("0")) {

            reps_count.setText(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime() + "  SECS");


        } else {
            if (!TextUtils.isEmpty(time_in_min) && !time_in_min.equals("0")) {

                reps_count.setText(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getTime_in_minutes() + "  MIN");

            } else {
                // The repeat value must be non-null here, since equals is called on it before any
                // emptiness check.
                if(reps.equals("0")){
                    if(!TextUtils.isEmpty(repeat_range) && !repeat_range.equals("0")){
                        reps_count.setText(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat_range()+"  REPS");
                    }else{
                        // Reached only when repeat is "0", so this test never passes and the text
                        // stays empty.
                        if(!TextUtils.isEmpty(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat()) && !CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat().equals("0")){
                            reps_count.setText(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat()+"  REPS");
                        }
                    }
                }else {
                    if(!TextUtils.isEmpty(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat())) {
                        if (!CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat().equals("0")) {

                            // For example, repeat "12" shows "12  REPS".
                            reps_count.setText(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getRepeat() + "  REPS");
                        }
                    } else {
                        // Hidden only when repeat is empty; each bind first makes it visible again.
                        reps_count.setVisibility(View.GONE);
                    }
                }
            }
        }


        excercise_name.setText(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getLabel());

        // The video thumbnail is used first. Otherwise a thumb name is derived from the image, and
        // if both are empty Glide is not called, so a recycled row keeps its old picture.
        if(!TextUtils.isEmpty(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getVideo_thumbnail())){
            Glide.with(mContext)
                    .load(Urls.SERVER + "/uploads/workouts/"+CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getVideo_thumbnail())
                    .placeholder(R.drawable.progress_loader)
                    .centerCrop()
                    .error(R.drawable.progress_trans_bg)
                    .into(thumb_image);
        }else{
            if(!TextUtils.isEmpty(CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getImage())){
                // Every "." in the name is replaced: "squat.jpg" becomes "squat_thumb.jpg".
                String thumbImage = CircuitNames.get(CircuitPos).getChildren().get(ExcercisePos).getImage().replace(".","_thumb.");
                Glide.with(mContext)
                        .load(Urls.SERVER + "/uploads/workouts/"+thumbImage)
                        .placeholder(R.drawable.progress_loader)
                        .centerCrop()
                        .dontTransform()
                        .error(R.drawable.progress_trans_bg)
                        .into(thumb_image);
            }
        }


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Implemented by the host to play an exercise's video when its row is tapped.
     */
    public interface VideoPlayClick {
        void onLayoutClick(String video, String label);
    }
}
