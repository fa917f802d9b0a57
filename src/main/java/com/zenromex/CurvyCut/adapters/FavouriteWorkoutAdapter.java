/*
 * Shows workouts as rows with a tidied label, an optional last-completed date and one of two
 * alternating images, and reports a tapped row's position to WorkoutCallBack. onBindViewHolder
 * reads the WorkoutCompletedData at the position, tidies its label, chooses the date text from the
 * completion flag and looks up the image resource by name.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;

import java.util.ArrayList;

public class FavouriteWorkoutAdapter extends RecyclerView.Adapter<FavouriteWorkoutAdapter.ItemRowHolder> {

    private ArrayList<WorkoutCompletedData> workoutDayBeanArrayList;
    private Context mContext = null;
    private WorkoutCallBack mWorkoutCallBack;

    public static final String TAG = FavouriteWorkoutAdapter.class.getSimpleName();

    public FavouriteWorkoutAdapter(Context mContext, ArrayList<WorkoutCompletedData> workoutDayBeanArrayList, WorkoutCallBack mWorkoutCallBack) {
        this.mContext = mContext;
        this.workoutDayBeanArrayList = workoutDayBeanArrayList;
        this.mWorkoutCallBack = mWorkoutCallBack;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_workout_items, null);
        ItemRowHolder mh = new ItemRowHolder(mainGroup);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {

        WorkoutCompletedData workoutCompletedData = workoutDayBeanArrayList.get(position);
        String mWorkoutName = workoutCompletedData.getLabel();
        String mWorkoutTime = workoutCompletedData.getDate();
        // Removes every "+" and then collapses double spaces in a single pass, so "Legs + Glutes"
        // becomes "Legs  Glutes" and then "Legs Glutes". Three spaces in a row shrink only to two.
        // The label must be non-null.
        if (mWorkoutName.contains("+")) {
            mWorkoutName = mWorkoutName.replace("+", "");
        }
        if (mWorkoutName.contains("  ")) {
            mWorkoutName = mWorkoutName.replace("  ", " ");
        }
        itemRowHolder.workout_label.setText(mWorkoutName);
        // Any value other than "No", in any letter case, counts as completed, and the date is
        // shown. The flag must not be null.
        if (!workoutCompletedData.getWorkoutComplete().equalsIgnoreCase("No")) {
            itemRowHolder.date.setText("Last Completed, " + mWorkoutTime);
        } else {
            itemRowHolder.date.setText("");
        }

        // Alternates between the fav_0 and fav_1 mipmaps
        String fav_image_name = "fav_" + position % 2;

        // For position 3, 3 % 2 is 1, so the name is fav_1 and the full lookup name is the package
        // name followed by ":mipmap/fav_1".
        AppLogger.Logger.verbose(TAG, "fav:" + mContext.getPackageName() + ":mipmap/" + fav_image_name);

        // getIdentifier receives the fully qualified name, so the type and package arguments are
        // null. It returns 0 for a name that does not exist, and getDrawable then throws
        // Resources.NotFoundException.
        int drawableResourceId = mContext.getResources().getIdentifier(mContext.getPackageName() + ":mipmap/" + fav_image_name, null, null);

        itemRowHolder.basicsImage.setImageDrawable(
                mContext.getResources().getDrawable(drawableResourceId));

        itemRowHolder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured when this row was bound.
                mWorkoutCallBack.onFavWorkoutClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return (workoutDayBeanArrayList.size());
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        RelativeLayout item_ll;
        ImageView basicsImage;
        TextView workout_label, date;

        public ItemRowHolder(View view) {

            super(view);
            basicsImage = (ImageView) view.findViewById(R.id.itemImage);
            item_ll = (RelativeLayout) view.findViewById(R.id.item_ll);
            workout_label = (TextView) view.findViewById(R.id.imageText);
            date = (TextView) view.findViewById(R.id.date);

        }

    }

    public interface WorkoutCallBack {

        void onFavWorkoutClick(int position);

    }

}
