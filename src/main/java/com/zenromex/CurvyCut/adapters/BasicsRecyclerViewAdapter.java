/*
 * Binds a list of Videoextra items to a RecyclerView, one row per item, by loading the thumbnail
 * from the server's extras uploads folder with Glide and showing the item's label. A tap on a row
 * passes that item's position, label, description and video to the ImagecallBack given at
 * construction. The adapter reads the list passed to the constructor directly, so getItemCount and
 * every bind reflect that same list object. getVideoDuration turns a media path into a "min, sec"
 * string.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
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
import java.util.concurrent.TimeUnit;

public class BasicsRecyclerViewAdapter extends RecyclerView.Adapter<BasicsRecyclerViewAdapter.ItemRowHolder> {

    public static final String TAG = BasicsRecyclerViewAdapter.class.getSimpleName();
    private Context mContext;
    private ImagecallBack mImagecallBack;


    /**
     * The empty list here is replaced in the constructor by the caller's list, which is kept by
     * reference rather than copied.
     */
    private ArrayList<Videoextra> videodata = new ArrayList<>();
    public BasicsRecyclerViewAdapter(Context mContext, ArrayList<Videoextra> videodata, ImagecallBack mImagecallBack) {
        this.videodata = videodata;
        this.mContext = mContext;
        this.mImagecallBack = mImagecallBack;
    }

     public class ItemRowHolder extends RecyclerView.ViewHolder {
        public ImageView basicsImage;
        public TextView imageText,mTvVideoTime;

        public RelativeLayout item_ll;
        private ImageView image_lock;

        public ItemRowHolder(View itemView) {
            super(itemView);
            this.basicsImage = (ImageView) itemView.findViewById(R.id.itemImage);
            this.item_ll = itemView.findViewById(R.id.item_ll);
            this.imageText = (TextView) itemView.findViewById(R.id.imageText);
            this.mTvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
        }
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.basics_item, null);
        ItemRowHolder mh = new ItemRowHolder(v);

        return mh;
    }


    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {
        // The thumbnail name is appended to Urls.SERVER plus "/uploads/extras/", and the progress
        // placeholder shows until Glide finishes loading.
        final String videoTumbnail = videodata.get(position).getVideoThumbnail();
        Glide.with(mContext).asBitmap()
                .load(Urls.SERVER + "/uploads/extras/"+videoTumbnail)
                .centerCrop()
                .placeholder(R.drawable.progress_loader)
                .into(holder.basicsImage);



        holder.imageText.setText(videodata.get(position).getLabel());

        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label, description and video are read from the list at click time, using the
                // position captured when this row was bound.
                mImagecallBack.onImageClick(position,videodata.get(position).getLabel(),videodata.get(position).getDescription(),videodata.get(position).getVideo());
            }
        });

    }


    public  interface ImagecallBack {

        void onImageClick(int position, String label,String description,String video);
    }

    public String getVideoDuration(String mVideoPath){
        // MediaPlayer.create returns null when the source cannot be opened, and the player made
        // here is released once its duration is read.
        MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(mVideoPath));
        int duration = 0;
        if (mp != null) {
            duration = mp.getDuration();
            mp.release();
        }
        // Seconds are what remains after whole minutes: for example, 125000 ms gives toMinutes 2
        // and toSeconds 125 - 120 = 5, so the result is "2 min, 5 sec". A source that cannot be
        // opened leaves duration at 0, giving "0 min, 0 sec".
        return  (String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(duration),

                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        ));

    }


    @Override
    public int getItemCount() {
        return videodata.size();
    }

}
