/*
 * Shows images loaded from the server, one per item, and passes a tapped item's position and image
 * name to the ImageFullClick callback. Holder views are bound by ButterKnife, and each bind starts
 * a Picasso request into the item's image view.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.ImageExtraResponse;
import com.zenromex.CurvyCut.webservice.Urls;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExclusiveImageAdapter extends RecyclerView.Adapter<ExclusiveImageAdapter.ExclusiveImageHolder> {

    private Context context;
    private ArrayList<ImageExtraResponse> data = new ArrayList<>();
    private ImageFullClick imageFullClick;

    public ExclusiveImageAdapter(Context context, ArrayList<ImageExtraResponse> data, ImageFullClick imageFullClick) {
        this.context = context;
        this.data = data;
        this.imageFullClick = imageFullClick;
    }

    @Override
    public ExclusiveImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExclusiveImageHolder(LayoutInflater.from(context).inflate(R.layout.layout_ex_images, parent, false));
    }

    @Override
    public void onBindViewHolder(ExclusiveImageHolder holder, final int position) {

        String profile_picture = data.get(position).getImage();

        // The URL is the server base plus "/uploads/extras/" plus the stored name, joined as plain
        // strings. Picasso shows the loader drawable until the image arrives and a transparent
        // drawable if loading fails. Starting a new request into a recycled view makes Picasso
        // drop that view's earlier request.
        Picasso.get().load(Urls.SERVER + "/uploads/extras/" + profile_picture)
                .placeholder(R.drawable.progress_loader)
                .error(R.drawable.bg_transparent)
                .into(holder.image_1);

        holder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image name is read from the list again at tap time, using the position
                // captured at bind, and is passed as the second argument.
                imageFullClick.onImageFull(position, data.get(position).getImage());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ExclusiveImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView image_1;

        @BindView(R.id.linear_root)
        LinearLayout linear_root;

        public ExclusiveImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ImageFullClick {
        void onImageFull(int position, String id);
    }

}
