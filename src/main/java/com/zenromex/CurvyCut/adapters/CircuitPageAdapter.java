/*
 * Supplies one ViewPager page per circuit. Each page inflates circuit_layout, writes a header with
 * the set count and rest gap, and fills a nested RecyclerView with a CircuitsAdapter over that
 * circuit's exercises. instantiateItem adds the page to the container and returns the view itself
 * as the page key. isViewFromObject then matches that key by identity, and destroyItem removes the
 * same view.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;

import java.util.ArrayList;
import java.util.List;

public class CircuitPageAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<WorkoutDays.Workout.Children> allCircuits;

    public CircuitPageAdapter(Context context, ArrayList<WorkoutDays.Workout.Children> allCircuits) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allCircuits = allCircuits;
    }

    @Override
    public int getCount() {
        return allCircuits.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The key returned by instantiateItem is the page view, so identity comparison is enough.
        return v == ((View) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Not attached here because addView below adds the page to the container explicitly.
        View v = layoutInflater.inflate(R.layout.circuit_layout,container,false);
        WorkoutDays.Workout.Children circuit = allCircuits.get(position);
        ArrayList<WorkoutDays.Workout.Children.WorkoutChild> workoutChildren= circuit.getChildren();
        TextView headerText = (TextView) v.findViewById(R.id.headerText);
        RecyclerView circuitList = (RecyclerView) v.findViewById(R.id.circuitList);
        setUpCircuitList(workoutChildren,circuitList);
        // The gap value must be non-null for equals. For example, sets "3" with gap "0" gives "Do
        // Circuit 3X Without Rest", while gap "30" gives "Do Circuit 3X With 30 Sec Rest".
        if(circuit.getGap_between_sets().equals("0")){

            headerText.setText("Do Circuit "+circuit.getSets()+"X Without Rest");
        }else{
            headerText.setText("Do Circuit "+circuit.getSets()+"X With "+circuit.getGap_between_sets()+" Sec Rest");
        }

        container.addView(v);
        return v;
    }

    private void setUpCircuitList(List<WorkoutDays.Workout.Children.WorkoutChild> workoutChildren, RecyclerView circuitList) {
        // Each page gets its own layout manager and CircuitsAdapter, because a LinearLayoutManager
        // can serve only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.supportsPredictiveItemAnimations();
        CircuitsAdapter circuitsAdapter = new CircuitsAdapter(context,workoutChildren);
        circuitList.setAdapter(circuitsAdapter);
        circuitList.setLayoutManager(layoutManager);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as this page's key.
        container.removeView((View) object);
    }
}
