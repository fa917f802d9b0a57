/*
 * Shows nutrition plans in a RecyclerView with one row per Plan. Each row's image height is a
 * third of the given height minus 60, and the first three rows get fixed images by position.
 * Tapping an image reports its position and Plan to BtnCallBack.startPlanBtnCAllBack.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.nutrition_model.Plan;

import java.util.ArrayList;

public class NutritionPlanListAdapter extends RecyclerView.Adapter<NutritionPlanListAdapter.MyViewHolder> {

    private ArrayList<Plan> nutritionList;
    Context context;
    /**
     * Base height that onBindViewHolder divides to size each row image.
     */
    int height;
    private BtnCallBack btnCallBack;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        ImageView ivNutrition;
        public MyViewHolder(View view) {
            super(view);
            tvTitle=view.findViewById(R.id.tvTitle);
            ivNutrition=view.findViewById(R.id.ivNutrition);
        }
    }


    public NutritionPlanListAdapter(Context ctx, int height, ArrayList<Plan> nutritionList, BtnCallBack btnCallBack) {
        this.nutritionList = nutritionList;
        this.context=ctx;
        this.height=height;
        this.btnCallBack=btnCallBack;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nutrition_plan_row, parent, false);
       return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        // For example, height 960 gives (960-60)/3 = 300. Math.abs keeps the result non-negative
        // when height is under 60: 30 gives -30/3 = -10, which becomes 10.
        int cal=height-60;
        int heightParam=(Math.abs(cal/3));
        Log.d("hh", "onBindViewHolder: "+heightParam );
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, heightParam);
        holder.ivNutrition.setLayoutParams(params);
        Plan nutritionModel=nutritionList.get(position);
        holder.tvTitle.setText(nutritionModel.getLabel());
        // Only positions 0, 1 and 2 set an image here; rows from position 3 on show whatever the
        // reused view already held.
        if(position==0)
            holder.ivNutrition.setImageResource(R.mipmap.maintaining);
        if(position==1)
            holder.ivNutrition.setImageResource(R.mipmap.muscle_gain);
        if(position==2)
            holder.ivNutrition.setImageResource(R.mipmap.week);

        holder.ivNutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the plan from the list at click time using the position captured when the
                // row was bound.
                btnCallBack.startPlanBtnCAllBack(position,nutritionList.get(position));

            }
        });
    }

    @Override
    public int getItemCount() {
        return nutritionList.size();
    }


    public  interface BtnCallBack {
        public void overviewcallBack(ArrayList<String> overview, int level, String description);
        public void startPlanBtnCAllBack(int pos,Plan nutritionModel);
    }



}
