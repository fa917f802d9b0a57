/*
 * Adapter for the meals of one day, taken from a single NutritionDayDetailsBean. Each row shows
 * the meal name and its HTML-formatted macros, with a separator below every row except the last.
 * Each row's start-cooking button disables itself for two seconds, then opens
 * NutritionPlanMealFragment with the tapped meal and the day label as arguments. The row count and
 * every bind read the bean's meal list directly, so changing that list changes what the adapter
 * shows.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionPlanMealFragment;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;

public class MyNutritionPlanDayDetailRecyclerAdapter extends RecyclerView.Adapter<MyNutritionPlanDayDetailRecyclerAdapter.MyViewHolder> {
    public static final String TAG = MyNutritionPlanDayDetailRecyclerAdapter.class.getSimpleName();
    private Context mContext;
    private final Activity mActivity;
    private NutritionDayDetailsBean nutritionDayBean;

    private String mDayLabel;

    public MyNutritionPlanDayDetailRecyclerAdapter(Activity activity,Context mContext, NutritionDayDetailsBean dayList, String day_label) {
        this.nutritionDayBean = dayList;
        this.mContext = mContext;
        this.mActivity = activity;
        this.mDayLabel = day_label;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor instead of the parent's context.
        // attachToRoot is false because the RecyclerView attaches the row.
        View root = LayoutInflater.from(mContext).inflate(R.layout.nutrition_day_detail_list_layout, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null meal name or null macros leave that text view unchanged, so a recycled row can
        // still show the previous meal's text.
        if (nutritionDayBean.getDayMealList().get(position).getMealName() != null)
            holder.headerText.setText(nutritionDayBean.getDayMealList().get(position).getMealName());
        if (nutritionDayBean.getDayMealList().get(position).getMealMacros() != null)
            holder.descriptionText.setText(Html.fromHtml(nutritionDayBean.getDayMealList().get(position).getMealMacros()));
        // With three meals, rows 0 and 1 show the separator and row 2 hides it.
        if (position < (nutritionDayBean.getDayMealList().size() - 1)) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return nutritionDayBean.getDayMealList().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.separator)
        protected View separator;

        @BindView(R.id.nutrition_day_detail_header_text)
        protected TextView headerText;

        @BindView(R.id.nutrition_day_detail_description_text)
        protected TextView descriptionText;

        @BindView(R.id.start_cooking_btn)
        protected Button startCookingBtn;

        private View root;

        /**
         * The click listener is set once per holder. It reads getLayoutPosition at tap time, so it
         * follows the holder when the holder is rebound to another row.
         */
        public MyViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            this.root = root;

            startCookingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Block repeated taps for two seconds
                    startCookingBtn.setEnabled(false);

                    // The Handler is created inside a click callback, so it posts to the main
                    // thread's looper, where re-enabling the button is allowed.
                    Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            try {
                                startCookingBtn.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    handler.postDelayed(r, 2000);

                    Bundle bundle = new Bundle();
                    AppLogger.Logger.verbose(TAG, "meal data>>" + nutritionDayBean.getDayMealList().get(getLayoutPosition()));
                    // The meal is passed as a Serializable under "meal_data", and the day label
                    // under "day_label".
                    bundle.putSerializable("meal_data", nutritionDayBean.getDayMealList().get(getLayoutPosition()));
                    bundle.putString("day_label", mDayLabel);
                    NutritionPlanMealFragment nutritionPlanMealFragment = new NutritionPlanMealFragment();
                    nutritionPlanMealFragment.setArguments(bundle);
                    try {
                        // A failure to add the fragment is printed and swallowed, so the tap does
                        // not crash. The button re-enables after the delay either way.
                        FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(mActivity, nutritionPlanMealFragment, "jk");
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
