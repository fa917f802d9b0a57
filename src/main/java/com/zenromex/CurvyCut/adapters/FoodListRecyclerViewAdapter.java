/*
 * Shows a list of video extras as rows with a thumbnail and a label, and reports a tapped row to
 * the caller. The constructor keeps the caller's list and callback. RecyclerView then asks
 * getItemCount for the row count, onCreateViewHolder for a fresh row and onBindViewHolder to fill
 * it. Binding loads the thumbnail through Glide and sets a click listener that passes that entry's
 * label, description and video back through ImagecallBack.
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

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.Videoextra;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

public class FoodListRecyclerViewAdapter extends RecyclerView.Adapter<FoodListRecyclerViewAdapter.ItemRowHolder> {

    public static final String TAG = FoodListRecyclerViewAdapter.class.getSimpleName();
    /**
     * The constructor replaces this with the caller's own list reference, so later changes to that
     * list show after the adapter is told to refresh.
     */
    private ArrayList<Videoextra>videodata=new ArrayList<>();
    private Context mContext;
    private FoodListRecyclerViewAdapter.ImagecallBack mImagecallBack;



    public FoodListRecyclerViewAdapter(Context context, ArrayList<Videoextra> videodata, FoodListRecyclerViewAdapter.ImagecallBack imagecallBack ) {
        this.videodata=videodata;
        this.mContext = context;
        this.mImagecallBack=imagecallBack;

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout parameters in basics_item are not
        // resolved against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.basics_item, null);
        FoodListRecyclerViewAdapter.ItemRowHolder v1 = new FoodListRecyclerViewAdapter.ItemRowHolder(v);
        return v1;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {

        String thumbNail=videodata.get(position).getVideoThumbnail();

        // The URL is the server base from Urls, then "/uploads/extras/", then the thumbnail name;
        // a thumbnail "a.jpg" loads SERVER + "/uploads/extras/a.jpg". The placeholder shows until
        // the bitmap arrives, and centerCrop fills the view.
        Glide.with(mContext).asBitmap()
                .load(Urls.SERVER + "/uploads/extras/"+thumbNail)
                .centerCrop()
                .placeholder(R.drawable.progress_loader)
                .into(holder.basicsImage);

        holder.imageText.setText(videodata.get(position).getLabel());
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time, so the index and the three values sent
                // all come from the same list entry.
                mImagecallBack.onImageClick(position,videodata.get(position).getLabel(),
                        videodata.get(position).getDescription(), videodata.get(position).getVideo());
            }
        });



    }

    @Override
    public int getItemCount() {
        return videodata.size();
    }
    public class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView basicsImage;
        ImageView image_lock;

        RelativeLayout item_ll;
        TextView imageText,mTvVideoTime;

        public ItemRowHolder(View itemView) {
            super(itemView);
            basicsImage = (ImageView) itemView.findViewById(R.id.itemImage);
            item_ll = (RelativeLayout) itemView.findViewById(R.id.item_ll);
            imageText = (TextView) itemView.findViewById(R.id.imageText);
            mTvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
        }
    }
    /**
     * Receives the tapped row's index, then its label, description and video value, in that order.
     */
    public interface ImagecallBack {
        void onImageClick(int position,String videoname,String videodescription,String url);
    }
}
