/*
 * Adapter for the days of a nutrition week, each day held in a NutritionDayDetailsBean. Each row
 * shows the day's header, sub-header and macros, a background color chosen by position, and a
 * separator below every row except the last. Tapping a row disables it for two seconds, then opens
 * NutritionPlanDayFragment with the day's id, header and the whole bean as arguments. The holder
 * looks up its views with findViewById, and it does so once per inflated row.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionPlanDayFragment;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;

import java.util.ArrayList;

public class MyNutritionPlanDayRecyclerAdapter extends RecyclerView.Adapter<MyNutritionPlanDayRecyclerAdapter.MyViewHolder> {
    public static final String TAG = MyNutritionPlanDayRecyclerAdapter.class.getSimpleName();
    private Context mContext;
    private final Activity mActivity;
    private ArrayList<NutritionDayDetailsBean> dayList;


    /**
     * Keeps a reference to the caller's list. Every bind and the row count read that list.
     */
    public MyNutritionPlanDayRecyclerAdapter(Activity activity,Context mContext, ArrayList<NutritionDayDetailsBean> dayList) {
        this.dayList = dayList;
        this.mContext = mContext;
        this.mActivity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context. attachToRoot is false because the RecyclerView
        // attaches the row.
        View root = LayoutInflater.from(mContext).inflate(R.layout.nutrition_day_list_layout, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A null header, sub-header or macros value leaves that text view unchanged, so a recycled
        // row can keep an earlier day's text.
        if (dayList.get(position).getDayHeader() != null)
            holder.headerText.setText(dayList.get(position).getDayHeader());

        if (dayList.get(position).getDaySubHeader() != null) {
            holder.subHeaderText.setText(dayList.get(position).getDaySubHeader());
        }

        if (dayList.get(position).getDayMacros() != null)
            holder.macroText.setText(dayList.get(position).getDayMacros());

        // Even positions 0 through 6 get week_0, and odd ones get log_in_green; for example, row 3
        // is green. Positions above 6 match no case and keep the recycled row's previous color.
        switch (position) {
            case 0:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.week_0));
                break;

            case 1:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.log_in_green));
                break;

            case 2:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.week_0));
                break;

            case 3:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.log_in_green));
                break;

            case 4:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.week_0));
                break;

            case 5:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.log_in_green));
                break;

            case 6:
                holder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.week_0));
                break;
        }


        // A new listener replaces the old one on every bind. The final position it captures is the
        // one bound here, not the holder's position at tap time.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Block repeated taps for two seconds
                holder.root.setEnabled(false);

                // The Handler is built on the main thread inside the click, so the delayed
                // Runnable re-enables the row there.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            holder.root.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // The delay is 2000 milliseconds, which is the length of the tap lock.
                handler.postDelayed(r, 2000);

                NutritionPlanDayFragment nutritionPlanDayFragment = new NutritionPlanDayFragment();
                AppLogger.Logger.verbose(TAG, "day detail:" + dayList.get(position));
                Bundle dayBundle = new Bundle();
                // The fragment gets the day id, the header as "day_label", and the whole day bean,
                // which goes in as a Serializable under "day_details".
                dayBundle.putString("day_id", dayList.get(position).getDayID());
                dayBundle.putString("day_label", dayList.get(position).getDayHeader());
                dayBundle.putSerializable("day_details", dayList.get(position));
                nutritionPlanDayFragment.setArguments(dayBundle);

                try {
                    // If adding the fragment fails, the exception is printed and the tap returns
                    // without opening anything.
                    FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(mActivity, nutritionPlanDayFragment, "kl");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }


            }
        });

        // With seven days, rows 0 through 5 show the separator and row 6 hides it.
        if (position < (dayList.size() - 1)) {
            holder.dayListSeparator.setVisibility(View.VISIBLE);
        } else {
            holder.dayListSeparator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    /**
     * Caches the row's views so binding does not repeat the id lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText, subHeaderText, macroText;
        private ImageView dayImageBG;
        private View root;
        private View dayListSeparator;
        private RelativeLayout rootLayout;

        public MyViewHolder(View root) {
            super(root);
            // The root view is kept because it is the click target that gets disabled and
            // re-enabled.
            this.root = root;
            headerText = root.findViewById(R.id.nutrition_detail_header_text);
            subHeaderText = root.findViewById(R.id.nutrition_detail_sub_header_text);
            macroText = root.findViewById(R.id.nutrition_detail_macros_text);
            dayImageBG = root.findViewById(R.id.workout_background_imageview);
            dayListSeparator = root.findViewById(R.id.nutrition_separator);
            rootLayout = root.findViewById(R.id.rootLayout);

        }
    }
}
