/*
 * Shows a list of lifestyle video extras as rows with a thumbnail and a label, and sends a tapped
 * entry back to the caller. The constructor keeps the caller's list and callback. RecyclerView
 * sizes the list from getItemCount, creates rows in onCreateViewHolder and fills them in
 * onBindViewHolder. Binding logs and loads the thumbnail through Glide and sets a listener that
 * passes the entry's label, description and video to ImagecallBack.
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
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.modelclass.Videoextra;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

public class LifeStyleListRecyclerViewAdapter extends RecyclerView.Adapter<LifeStyleListRecyclerViewAdapter.ItemRowHolder> {

    public static final String TAG = LifeStyleListRecyclerViewAdapter.class.getSimpleName();
    /**
     * The constructor replaces this with the caller's list reference, so the adapter reads that
     * list directly on every bind and count.
     */
    private ArrayList<Videoextra> videodata=new ArrayList<>();
    private Context mContext;
    private LifeStyleListRecyclerViewAdapter.ImagecallBack mImagecallBack;



    public LifeStyleListRecyclerViewAdapter(Context context, ArrayList<Videoextra> videodata,
                                            LifeStyleListRecyclerViewAdapter.ImagecallBack imagecallBack ) {
        this.videodata=videodata;
        this.mContext = context;
        this.mImagecallBack=imagecallBack;

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so basics_item's root layout parameters are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.basics_item, null);
        LifeStyleListRecyclerViewAdapter.ItemRowHolder v1 = new LifeStyleListRecyclerViewAdapter.ItemRowHolder(v);
        return v1;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {

        String thumbnail=videodata.get(position).getVideoThumbnail();
        // Logs the raw thumbnail name and then the full URL at verbose level, so the exact address
        // Glide requests can be checked.
        AppLogger.Logger.verbose(TAG,"thumnail:" +thumbnail);
        AppLogger.Logger.verbose(TAG,"thumnail:" +Urls.SERVER + "/uploads/extras/"+thumbnail);

        // The URL is the server base from Urls, then "/uploads/extras/", then the thumbnail name;
        // "b.png" becomes SERVER + "/uploads/extras/b.png". The placeholder shows while loading,
        // and centerCrop fills the image view.
        Glide.with(mContext).asBitmap()
                .load(Urls.SERVER + "/uploads/extras/"+thumbnail)
                .centerCrop()
                .placeholder(R.drawable.progress_loader)
                .into(holder.basicsImage);
        holder.imageText.setText(videodata.get(position).getLabel());
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position was captured at bind time, so all three values come from the same
                // entry as the index sent.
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
     * The arguments are the row index, then its label, description and video value, in that order.
     */
    public interface ImagecallBack {
        void onImageClick(int position,String videoname,String description,String videpurl);
    }

}
