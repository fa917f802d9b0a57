/*
 * Shows home tiles and reports a tap by position only. The length of the given string array sets
 * the item count, and its strings are not read in this class. Binding picks a mipmap image by
 * position and attaches a click listener that forwards that position to CallBack.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;

public class HomeImageScreenAdapter extends RecyclerView.Adapter<HomeImageScreenAdapter.ViewHolder> {


    /**
     * Only the length is used, in getItemCount, so the array must not be null.
     */
    private String[] imagesData;
    Context context;
    public CallBack callBack;
    public interface CallBack {
        public void onImageClick(int position);
    }

    @Override
    public HomeImageScreenAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_layout, null);
        HomeImageScreenAdapter.ViewHolder v1 = new HomeImageScreenAdapter.ViewHolder(v);
        return v1;
    }

    @Override
    public void onBindViewHolder(HomeImageScreenAdapter.ViewHolder holder, final int position) {
        // Positions 0, 1 and 2 get the nutrition, community and progress images. Other positions
        // set no image here, so they keep what the layout or the recycled view already shows.
        if(position==0)
        {
            holder.imgViewIcon.setImageResource(R.mipmap.nutrition_and_macros);
        }
        else if(position==1)
        {
            holder.imgViewIcon.setImageResource(R.mipmap.community);
        }
        else if(position==2)
        {
            holder.imgViewIcon.setImageResource(R.mipmap.progress_bg);
        }

        // The listener is on the image itself, so a tap on the tile's image triggers it.
        holder.imgViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends only the index, so the caller chooses the action from the position alone.
                callBack.onImageClick(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return imagesData.length;
    }

    public HomeImageScreenAdapter(Context context, String[] data
            , CallBack callBack) {
        this.imagesData = data;
        this.context=context;
        this.callBack=callBack;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgViewIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            imgViewIcon = (ImageView) itemView.findViewById(R.id.item_bg);

        }
    }
}
