/*
 * Adapter for a RecyclerView of nutrition plan weeks. Each row shows a week number and a
 * background image picked by row position. Tapping a row copies that week's plan id, week id and
 * week number into static fields, then passes them, the stored meal label and the row position to
 * BtnCallBack. Rows come only from nutritionPlanList, which is set by the NutritionplanWeek
 * constructor or by updateList. The string lists, JSON text and week lists are stored, but row
 * binding never reads them. Because the click fields and mealLable are static, every instance of
 * this adapter shares them.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.nutrition_model.NutritionplanWeek;

import java.util.ArrayList;

public class MyNutritionPlanAdapter extends RecyclerView.Adapter<MyNutritionPlanAdapter.MyViewHolder> {
    public static final String TAG = MyNutritionPlanAdapter.class.getSimpleName();
    Context context;
    /**
     * Holds the last row view inflated. Each call to onCreateViewHolder overwrites it.
     */
    View itemView;
    private ArrayList<String> nutritionCalorieList;
    private ArrayList<String> nutritionLabelList;
    private ArrayList<String> nutritionIDList;
    private FragmentActivity mActivity;
    private BtnCallBack btnCallBack;
    private String jsonAllPlansList = null;
    private ArrayList<String> week_number;
    private long dayCount;
    private String firstWeekID;
    private ArrayList<String> week_id;

    /**
     * This list is the only source that row count, row text and click data read from. It must be
     * non-null before the RecyclerView asks for items.
     */
    ArrayList<NutritionplanWeek> nutritionPlanList;

    /**
     * These fields are static, so one adapter's click or updateList call overwrites the values
     * seen by every instance.
     */
    static String weekId;
    static String nutritionPlanId;
    static String weekNumber;
    static String mealLable;

    /**
     * Stores the activity, the three parallel string lists, the JSON text and the callback.
     * firstWeekID is accepted but not kept.
     */
    public MyNutritionPlanAdapter(FragmentActivity mActivity,
                                  ArrayList<String> nutritionIDList,
                                  ArrayList<String> nutritionLabelList,
                                  ArrayList<String> nutritionCalorieList,
                                  String jsonAllPlansList,
                                  String firstWeekID,
                                  BtnCallBack btnCallBack) {
        this.mActivity = mActivity;
        this.nutritionIDList = nutritionIDList;
        this.nutritionLabelList = nutritionLabelList;
        this.nutritionCalorieList = nutritionCalorieList;
        this.week_number = week_number;
        this.jsonAllPlansList = jsonAllPlansList;
        this.btnCallBack = btnCallBack;
    }

    /**
     * Same as the previous constructor, but it also takes the week number list.
     */
    public MyNutritionPlanAdapter(FragmentActivity mActivity,
                                  ArrayList<String> nutritionIDList,
                                  ArrayList<String> nutritionLabelList,
                                  ArrayList<String> nutritionCalorieList,
                                  String jsonAllPlansList,
                                  String firstWeekID,
                                  ArrayList<String> week_number,
                                  BtnCallBack btnCallBack) {
        this.mActivity = mActivity;
        this.nutritionIDList = nutritionIDList;
        this.nutritionLabelList = nutritionLabelList;
        this.nutritionCalorieList = nutritionCalorieList;
        this.week_number = week_number;
        this.jsonAllPlansList = jsonAllPlansList;
        this.btnCallBack = btnCallBack;
    }

    /**
     * This constructor never sets mActivity, and it leaves nutritionPlanList null.
     */
    public MyNutritionPlanAdapter(Activity activity,
                                  ArrayList<String> nutritionIDList,
                                  ArrayList<String> nutritionLabelList,
                                  ArrayList<String> nutritionCalorieList,
                                  String jsonAllPlansList,
                                  String firstWeekID,
                                  BtnCallBack btnCallBack,
                                  ArrayList<String> week_number) {
        this.nutritionIDList = nutritionIDList;
        this.nutritionLabelList = nutritionLabelList;
        this.nutritionCalorieList = nutritionCalorieList;
        this.week_number = week_number;
        this.jsonAllPlansList = jsonAllPlansList;
        this.btnCallBack = btnCallBack;
    }

    /**
     * This is the only constructor that sets nutritionPlanList, so an adapter built this way can
     * bind rows without a later updateList call.
     */
    public MyNutritionPlanAdapter(FragmentActivity mActivity,
                                  ArrayList<String> nutritionIDList,
                                  ArrayList<String> nutritionLabelList,
                                  ArrayList<String> nutritionCalorieList,
                                  String jsonAllPlansList,
                                  String firstWeekID,
                                  ArrayList<NutritionplanWeek> nutritionPlanList,
                                  ArrayList<String> weekIdList,
                                  BtnCallBack btnCallBack) {
        this.mActivity = mActivity;
        this.nutritionIDList = nutritionIDList;
        this.nutritionLabelList = nutritionLabelList;
        this.nutritionCalorieList = nutritionCalorieList;
        this.nutritionPlanList = nutritionPlanList;
        this.week_id = week_id;
        this.jsonAllPlansList = jsonAllPlansList;
        this.btnCallBack = btnCallBack;
    }

    /**
     * Replaces the id and label lists, the JSON text, the week number and week id lists, and the
     * first week id, then redraws every row. It leaves nutritionPlanList and nutritionCalorieList
     * unchanged, so the row count and row content stay the same.
     */
    public void updateLists(ArrayList<String> nutritionIDList,
                            ArrayList<String> nutritionLabelList,
                            String jsonAllPlansList,
                            ArrayList<String> week_number,
                            String firstWeekID,
                            ArrayList<String> week_id) {
        this.nutritionIDList = nutritionIDList;
        this.nutritionLabelList = nutritionLabelList;
        this.week_number = week_number;
        this.jsonAllPlansList = jsonAllPlansList;
        this.firstWeekID = firstWeekID;
        this.week_id = week_id;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new row source and meal label, then redraws every row. The label is written to
     * the static field, so it becomes the label every instance passes on click.
     */
    public void updateList(ArrayList<NutritionplanWeek> nutritionPlanList,
                           String mealLable) {
        this.nutritionPlanList = nutritionPlanList;
        this.mealLable = mealLable;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(com.zenromex.CurvyCut.R.layout.nutrition_list_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Concatenating with an empty string turns the week number into text before setText shows
        // it.
        holder.nutritionPlanStartTextBtn.setText("" +  nutritionPlanList.get(position).getWeekNumber());
        // Only positions 0 through 5 set an image. A row at position 6 or later keeps whatever
        // drawable its recycled holder last showed.
        if (position == 0) {
            // Images are loaded through the row view's resources.
            holder.nutritionPlanImageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.week_1));
        }
        else if (position == 1) {
            holder.nutritionPlanImageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.week_2));
        }
        else if (position == 2) {
            holder.nutritionPlanImageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.week_3));
        }
        else if (position == 3) {
            holder.nutritionPlanImageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.week_4));
        }
        else if (position == 4) {
            holder.nutritionPlanImageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.week_2));
        }
        else if (position == 5) {
            holder.nutritionPlanImageView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.week_6));
        }

        // A new listener replaces the old one on every bind, so the captured position always
        // matches the row just bound.
        holder.rl_main_nutrition.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("LIST POSITION",position + "") ;
                        // The static fields are filled from the tapped week before the callback
                        // runs, so the callback gets the same values that stay stored afterwards.
                        MyNutritionPlanAdapter.nutritionPlanId = nutritionPlanList.get(position).getNutritionplanId();
                        MyNutritionPlanAdapter.weekId = nutritionPlanList.get(position).getId();
                        MyNutritionPlanAdapter.weekNumber = nutritionPlanList.get(position).getWeekNumber() + "";
                        // For example, a tap on row 2 sends week 2's plan id, the current meal
                        // label, week 2's id, its number as text, and 2.
                        btnCallBack.startPlanBtnCAllBack(nutritionPlanId  , mealLable, weekId, weekNumber  , position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of nutritionPlanList, so an empty list shows no rows.
        return nutritionPlanList.size();
    }

    public void updateActiveNutritionPlan(String nutritionPlanId, String mealLable) {
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class, which
     * matches each field to the view with the id in its annotation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.plan_separator)
        protected View separator;

        @BindView(R.id.nutrition_overview_text_btn)
        protected TextView nutritionPlanOverviewTextBtn;

        @BindView(R.id.nutrition_start_text_btn)
        protected TextView nutritionPlanStartTextBtn;

        @BindView(R.id.workout_background_imageview)
        protected ImageView nutritionPlanImageView;

        @BindView(R.id.rl_main_nutrition)
        protected RelativeLayout rl_main_nutrition  ;


        private MyViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Receives row actions from the owner of the list. startPlanBtnCAllBack is called on a row
     * tap; overviewcallBack is never called from this adapter.
     */
    public interface BtnCallBack {
        void startPlanBtnCAllBack(String nutritionplanListId,String mealLable, String weekId, String weekNumber, int position);
        void overviewcallBack(ArrayList<String> nutritionplanListIds, int listPosition, String overviewButtonLable);
    }
}
