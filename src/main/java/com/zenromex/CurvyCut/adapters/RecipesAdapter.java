/*
 * Shows recipes in a RecyclerView. The row count and titles come from the RecipesModel list, with
 * each title passed through Utility.getRecipeHeader, and images come from a TypedArray of drawable
 * resources at the same position. Row taps report the layout position to OnItemClickListener.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.recipe_model.RecipesModel;

import java.util.List;

public class RecipesAdapter extends RecyclerView.Adapter<RecipesAdapter.ViewHolder> {


    public static final String TAG = RecipesAdapter.class.getSimpleName();
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * mRecipesImgList is read by position, in step with mRecipesModels.
     */
    private TypedArray mRecipesImgList, mRecipesList;
    private Context mContext;
    List<RecipesModel> mRecipesModels;

    public RecipesAdapter(Context context, TypedArray recipesList, TypedArray recipesImgList, List<RecipesModel> recipesModels, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        mRecipesList = recipesList;
        mRecipesImgList = recipesImgList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = onItemClickListener;
        this.mRecipesModels = recipesModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.recpies_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvTitle.setText(Utility.getRecipeHeader(mContext,mRecipesModels.get(position).getRecipeLabel()));
        // Only positions inside the image array set an image; for example, 10 models and 8 images
        // leave rows 8 and 9 without one set here.
        if (mRecipesImgList.length() > position)
            holder.mRecipesByShawn.setImageResource(mRecipesImgList.getResourceId(position, 0));
    }

    @Override
    public int getItemCount() {
        return mRecipesModels.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder {

        @BindView(R.id.recipes_by_shawn)
        protected ImageView mRecipesByShawn;
        @BindView(R.id.tv_title)
        protected TextView mTvTitle;
        @BindView(R.id.rl_recipes)
        protected RelativeLayout  mRlRecipes;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through RecipesAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is skipped. The view argument is null, and getLayoutPosition
                    // is read at click time, so it reflects the row's current place.
                    if (mOnItemClickListener!=null)
                        mOnItemClickListener.onItemClick(null, getLayoutPosition());
                }
            });
        }
    }

}
