/*
 * Fills a RecyclerView list of nutrition-plan rows, each with a header, a subheader, a background
 * image chosen by position, and a separator on every row but the last. Taps go to the
 * NutritionPlanDetailFragmentInteractor. A row whose header equals "Summary" in any case reports
 * onSummarySelected. A row whose header contains "Week" reports onWeekSelected, but only when the
 * adapter was built with isClickedFromStartPlan true. Each tap disables the row for two seconds so
 * that quick repeat taps do not reach the interactor again.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionPlanDetailFragmentInteractor;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanDetailBean;

import java.util.ArrayList;

public class MyNutritionPlanDetailAdapter extends RecyclerView.Adapter<MyNutritionPlanDetailAdapter.MyViewHolder> {
    private ArrayList<NutritionPlanDetailBean> nutritionPlanDetailList;
    /**
     * Gates week selection: when false, taps on "Week" rows do nothing.
     */
    private final boolean isClickedFromStartPlan;
    private final NutritionPlanDetailFragmentInteractor mInteractor;
    private Context mContext;

    public MyNutritionPlanDetailAdapter(Context mContext, ArrayList<NutritionPlanDetailBean> nutritionPlanDetailList, NutritionPlanDetailFragmentInteractor interactor, boolean isClickedFromStartPlan) {
        this.mContext = mContext;
        this.nutritionPlanDetailList = nutritionPlanDetailList;
        this.mInteractor = interactor;
        this.isClickedFromStartPlan = isClickedFromStartPlan;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nutrition_detail_list_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Header and subheader text are set for every row, but only non-Summary rows get a background
     * image. The click listener keeps the position it was bound with.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.headerText.setText(nutritionPlanDetailList.get(position).getHeader());
        holder.subHeaderText.setText(nutritionPlanDetailList.get(position).getSubHeader());

        if (!nutritionPlanDetailList.get(position).getHeader().equalsIgnoreCase("Summary")) {
            holder.headerText.setText(nutritionPlanDetailList.get(position).getHeader().toString());
            // Images cycle through four mipmap names by position: position 5 gives 5 % 4 = 1, so
            // "week_1", and positions 0, 4 and 8 all share "week_0".
            String image_name = "week_" + position % 4;
            // getIdentifier looks up the resource by its full "package:type/name" string and
            // returns 0 when no such mipmap exists.
            int id = mContext.getResources().getIdentifier(mContext.getPackageName() + ":mipmap/" + image_name, null, null);
            holder.itemBackground.setImageResource(id);
        }
        // With a list of 3 rows, positions 0 and 1 show the separator and position 2 hides it.
        if (position < nutritionPlanDetailList.size() - 1) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row stays disabled until the delayed runnable enables it again 2000 ms
                // later, which blocks a second tap during that window.
                holder.root.setEnabled(false);
                // new Handler() binds to the looper of the current thread; onClick runs on the
                // main thread, so the runnable runs there too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            holder.root.setEnabled(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 2000);

                // The Summary check comes first and ignores case, while the "Week" check is a
                // case-sensitive contains. A Summary tap passes the id of the list's first item,
                // not the id of this row.
                if ((nutritionPlanDetailList.get(position).getHeader()).equalsIgnoreCase("Summary")) {
                    mInteractor.onSummarySelected(nutritionPlanDetailList.get(0).getId());
                } else if ((nutritionPlanDetailList.get(position).getHeader()).contains("Week") && isClickedFromStartPlan) {
                    String week_title = nutritionPlanDetailList.get(position).getHeader();
                    mInteractor.onWeekSelected(nutritionPlanDetailList.get(position).getId(), week_title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nutritionPlanDetailList.size();
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView headerText;
        private TextView subHeaderText;
        private ImageView itemBackground;
        private View root;
        private View separator;

        public MyViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.rootLayout);
            headerText = (TextView) view.findViewById(R.id.nutrition_detail_header_text);
            subHeaderText = (TextView) view.findViewById(R.id.nutrition_detail_sub_header_text);
            itemBackground = (ImageView) view.findViewById(R.id.workout_background_imageview);
            separator = view.findViewById(R.id.nutrition_separator);
        }

    }
}
