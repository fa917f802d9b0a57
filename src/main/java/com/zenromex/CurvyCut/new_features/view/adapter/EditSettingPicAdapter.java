/*
 * Shows progress pictures in a RecyclerView and reports which one was tapped. Each bind loads the
 * bean's image into the icon view with Glide and sets a click listener. That listener sends the
 * bean's timestamp and image to the SettingPicturesInteractor. The adapter keeps the list it was
 * given and reads it on every bind and tap.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.CurvyCut.new_features.model.GetProgressPicsResponseBean;

import java.util.ArrayList;

public class EditSettingPicAdapter extends RecyclerView.Adapter<EditSettingPicAdapter.ViewHolder> {
    private SettingPicturesInteractor settingPicturesInteractor;
    private Context context;
    /**
     * The caller's list itself, not a copy, so changes the caller makes appear after a notify
     * call.
     */
    private ArrayList<GetProgressPicsResponseBean> progressPicArrayList;
    private ArrayList<String> keyStamp = new ArrayList<>();

    public EditSettingPicAdapter(Context context, ArrayList<GetProgressPicsResponseBean> progressPicArrayList, SettingPicturesInteractor settingPicturesInteractor) {
        this.context = context;
        this.progressPicArrayList = progressPicArrayList;
        this.settingPicturesInteractor = settingPicturesInteractor;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_view_edit_settingpic, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // fitCenter scales the whole picture to fit inside the icon without cropping.
        Glide.with(context).load(progressPicArrayList.get(position).getImage()).fitCenter().into(holder.icon);
        AppConstants.showLog("progresspic", "adapter" + keyStamp);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time but the list is read at tap time, so the tap
                // reports whatever bean sits at that index then.
                GetProgressPicsResponseBean bean = progressPicArrayList.get(position);
                settingPicturesInteractor.onClick(bean.getTime_stamp(), bean.getImage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per picture; an empty list shows no rows.
        return progressPicArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, imageSelected;

        public ViewHolder(View view) {
            super(view);
            // icon receives both the picture and the tap handling set in onBindViewHolder.
            icon = (ImageView) view.findViewById(R.id.gallery_image_icon);
            imageSelected = (ImageView) view.findViewById(R.id.image_selected);
        }
    }
}
