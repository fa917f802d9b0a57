/*
 * Shows macro images taken from a TypedArray of drawable ids, one item for each array entry, and
 * sets every image container to a fixed height given by the caller. ViewHolder fields are bound
 * through ButterKnife. Taps on an item go to an OnItemClickListener with a null view and the
 * item's layout position.
 */
package com.zenromex.CurvyCut.adapters.nutrition;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;

public class NutritionMacroAdapter extends RecyclerView.Adapter<NutritionMacroAdapter.ViewHolder> {
    public static final String TAG = NutritionMacroAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Holds resource ids indexed by adapter position; its length sets the item count.
     */
    private TypedArray mMacroNutiImage;
    private LayoutInflater mLayoutInflater;
    private int oneThirdHeight;
    private OnItemClickListener mOnItemClickListener;

    public NutritionMacroAdapter(Context mContext, TypedArray mMacroNutiImage, int oneThirdHeight, OnItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.mMacroNutiImage = mMacroNutiImage;
        this.oneThirdHeight = oneThirdHeight;
        this.mOnItemClickListener = mOnItemClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public NutritionMacroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_nuti_macros, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NutritionMacroAdapter.ViewHolder holder, int position) {
        holder.mIvNutiMacros.measure(0, 0);
        // Writing the height into the existing LayoutParams gives every item the same container
        // height whatever the image size.
        holder.mRlImage.getLayoutParams().height = oneThirdHeight;
        // getResourceId returns the -1 default when the entry at this position is not a resource
        // reference.
        holder.mIvNutiMacros.setImageResource(mMacroNutiImage.getResourceId(position, -1));
    }

    @Override
    public int getItemCount() {
        return mMacroNutiImage.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_nuti_macros)
        ImageView mIvNutiMacros;
        @BindView(R.id.img_rel)
        RelativeLayout mRlImage;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mIvNutiMacros and mRlImage when the holder is built.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and with none set a tap does nothing.
                    // getLayoutPosition reads the position at the moment of the tap, not at bind
                    // time.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(null, getLayoutPosition());
                }
            });
        }
    }
}
