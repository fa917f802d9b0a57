/*
 * Shows each circuit's label in a recycled TextView row, with at most one row highlighted.
 * setTextColor stores the chosen index and calls notifyDataSetChanged, which rebinds every visible
 * row through getView. The matching row is drawn in app_theme and all others in black.
 */
package com.zenromex.CurvyCut.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;

import java.util.ArrayList;

public class CircuitGalleryAdapter extends BaseAdapter {
    public static final String TAG = CircuitGalleryAdapter.class.getSimpleName();

    private Activity context;
    private ArrayList<WorkoutDays.Workout.Children> AllCircuits;
    /**
     * The highlighted index; -1 matches no row because positions start at 0.
     */
    private int position=-1;
    public CircuitGalleryAdapter(Activity activity, ArrayList<WorkoutDays.Workout.Children> AllCircuits) {
        this.context = activity;
        this.AllCircuits = AllCircuits;
    }

    @Override
    public int getCount() {
        return this.AllCircuits.size();
    }

    public void setTextColor(int pos){

        this.position=pos;
        notifyDataSetChanged();

    }

    @Override
    public WorkoutDays.Workout.Children getItem(int position) {
        return this.AllCircuits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle, and its TextView is cached
        // in the tag so reused rows skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(this.context);
            view = vi.inflate(R.layout.circuit_bar_item1, null);
            holder.circuitBtn = (TextView) (view.findViewById(R.id.circuitBtn));

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set a color because a recycled row keeps the color from its previous
        // position.
        if(position==this.position){
            holder.circuitBtn.setTextColor(this.context.getResources().getColor(R.color.app_theme));
        }else{
            holder.circuitBtn.setTextColor(this.context.getResources().getColor(R.color.colorBlack));
        }

        // An empty label skips setText, so a recycled row keeps the text it showed before.
        if(!TextUtils.isEmpty(getItem(position).getLabel())){
            String circuitItem = getItem(position).getLabel();
            AppLogger.Logger.verbose(TAG, "circuit item:" + getItem(position).getLabel());
            holder.circuitBtn.setText(circuitItem);


        }

        return view;
    }

    private static class ViewHolder {
       TextView circuitBtn;
    }
}
