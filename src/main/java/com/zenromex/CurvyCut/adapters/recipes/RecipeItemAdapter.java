/*
 * Binds a list of meals to recipe_item_row views and reports taps to the listener. The list is
 * held by reference, not copied, so changes the caller makes to it show only after a notify call.
 * The context and the list are protected so the search subclass can replace the list it shows.
 */
package com.zenromex.CurvyCut.adapters.recipes;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.List;

/**
 * One row per meal (image, name, macros); a tap hands the meal and its position to the listener.
 */
public class RecipeItemAdapter extends RecyclerView.Adapter<RecipeItemAdapter.ViewHolder> {

    protected final Context mContext;
    /**
     * Not final, so a subclass can point the adapter at another list; getItemCount and the click
     * handler always read the current one.
     */
    protected List<NutritionMealBean> mMealList;
    private final OnItemClickListener mOnItemClickListener;

    public RecipeItemAdapter(Context context, List<NutritionMealBean> mealList, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mMealList = mealList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recipe_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NutritionMealBean meal = mMealList.get(position);
        holder.mTvName.setText(meal.getMealName());
        // Macros text is parsed as HTML so its markup renders; a null value shows empty text.
        holder.mTvMacros.setText(meal.getMealMacros() != null ? Html.fromHtml(meal.getMealMacros()) : "");
        // A null or empty image name sets the placeholder directly, so a recycled row never keeps
        // the previous meal's picture.
        if (!TextUtils.isEmpty(meal.getMealImage())) {
            // The meal image is a file name joined to the server's nutrition plan upload path; the
            // placeholder shows while it loads.
            Glide.with(mContext).load(Urls.SERVER + "/uploads/nutritionplans/" + meal.getMealImage())
                    .placeholder(R.drawable.meal_thumbnail).into(holder.mIvMeal);
        } else {
            holder.mIvMeal.setImageResource(R.drawable.meal_thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return mMealList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvMeal;
        private final TextView mTvName;
        private final TextView mTvMacros;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvMeal = itemView.findViewById(R.id.recipe_item_image);
            mTvName = itemView.findViewById(R.id.recipe_item_name);
            mTvMacros = itemView.findViewById(R.id.recipe_item_macros);
            // The listener is attached once per holder, and the position is read at click time, so
            // it matches the data even after rows move.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back when the row was removed or the layout is pending; a
                    // null listener makes the tap do nothing.
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(mMealList.get(position), position);
                    }
                }
            });
        }
    }
}
