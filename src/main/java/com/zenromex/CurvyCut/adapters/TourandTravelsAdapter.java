/*
 * Feeds a RecyclerView with one row per entry of a string array and forwards row taps to a
 * callback the caller supplies. The first three rows get a fixed city caption and picture. The
 * adapter reads only the array's length, so the array sets how many rows appear, while captions
 * and images come from the position branches in onBindViewHolder. A tap travels from the row's
 * clickable layout to ImagecallBack.onImageClick, carrying the row position.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;

public class TourandTravelsAdapter extends RecyclerView.Adapter<TourandTravelsAdapter.ItemRowHolder> {



    private Context mContext;


    /**
     * Receives the position of every tapped row. It must be non-null before any row is clicked,
     * because the listener calls it directly.
     */
    public ImagecallBack mImagecallBack;
    private String[] imageArray;



    public TourandTravelsAdapter(Context c,   String[] imageArray, ImagecallBack imagecallBack) {
        this.imageArray = imageArray;
        mContext = c;

        mImagecallBack=imagecallBack;
    }







        @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_item_layout, null);
        ItemRowHolder mh = new ItemRowHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final  int position) {

        // The listener captures the position the row was bound with. A tap reports that index
        // until the row is bound again.
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImagecallBack.onImageClick(position);
            }
        });
        // Only positions 0, 1 and 2 set a caption and image. With a longer array, later rows get
        // no text or picture from this method.
        if(position==0)
        {
            holder.imageText.setText("TORONTO,CANADA,ONTARIO");
            holder.basicsImage.setImageResource(R.mipmap.toronto);
        }
        else if(position==1)
        {
            holder.imageText.setText("OKLAHOMA CITY");
            holder.basicsImage.setImageResource(R.mipmap.oklahoma_city);
        }
        else if(position==2){
            holder.imageText.setText("NASHVILLE,TENNESSEE");
            holder.basicsImage.setImageResource(R.mipmap.nashville);
        }

    }






    @Override
    public int getItemCount() {
            // The row count comes from the array length, not from the three branches in
            // onBindViewHolder.
            return imageArray.length;
    }
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView imageText;

        ImageView basicsImage;
        RelativeLayout item_ll;
        public ItemRowHolder(View view) {
            super(view);
            basicsImage = (ImageView) view.findViewById(R.id.itemImage);
            item_ll=(RelativeLayout)view.findViewById(R.id.item_ll);
            imageText=(TextView)view.findViewById(R.id.imageText);



        }
    }

    public interface ImagecallBack{
        void onImageClick(int pos);

    }

}
