/*
 * Lists progress pictures in a RecyclerView, loading each Pics image through Picasso from a web
 * URL or a local file path, and reports taps through ClickCallback. remove and add change the list
 * passed to the constructor in place and notify the exact position, so that list must be mutable
 * and is shared with the caller.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.Pics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ProgressPicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This empty default is replaced by the constructor argument.
     */
    private List<Pics> mProgressPics = Collections.emptyList();
    private Context mContext;
    private ClickCallback clickCallback;
    public ProgressPicsAdapter(Context ctx, List<Pics> progressPics, ClickCallback clickCallback){
        mProgressPics = progressPics;
        mContext = ctx;
        this.clickCallback = clickCallback;
    }
    public void remove(Pics item) {
        // Finds the item with equals; an item not in the list gives -1, and remove(-1) throws
        // IndexOutOfBoundsException.
        int position = mProgressPics.indexOf(item);
        mProgressPics.remove(position);
        notifyItemRemoved(position);
    }
    public void add(Pics item) {
        mProgressPics.add(item);
        // Notifies the new last index; for example, a list that reaches size 5 after the add
        // notifies position 4.
        notifyItemInserted(mProgressPics.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_pics_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final Pics mPics = mProgressPics.get(position);
        // onCreateViewHolder always creates an ImageViewHolder, so this check holds for every
        // holder it makes.
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            String imgUrl = mPics.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                // Remote images load by URL, anything else as a local file
                if (imgUrl.contains("http://") || imgUrl.contains("https://")){
                    Picasso.get()
                            .load(imgUrl)
                            .placeholder(R.drawable.progress_loader)
                            .error(R.drawable.bg_transparent)
                            .into(imageViewHolder.progress_pic);
                }else {
                    Picasso.get()
                            .load(Uri.fromFile(new File(imgUrl)))
                            .placeholder(R.drawable.progress_loader)
                            .error(R.drawable.bg_transparent)
                            .into(imageViewHolder.progress_pic);
                }

            } else {
                // Cancels any load still pending for this reused view before blanking it, so an
                // earlier request cannot fill it later.
                Picasso.get().cancelRequest(imageViewHolder.progress_pic);
                imageViewHolder.progress_pic.setImageResource(R.drawable.bg_transparent);
            }

            // Set again on every bind so the listener captures this position's Pics.
            imageViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCallback.onImageClick(mPics);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mProgressPics.size();
    }

    private class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        AppCompatImageView progress_pic;
        RelativeLayout mContainer;
        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            progress_pic = itemView.findViewById(R.id.progress_pic);
            mContainer = itemView.findViewById(R.id.container);
        }
    }

    public interface ClickCallback{
        void onImageClick(Pics picUrl);
    }

}
