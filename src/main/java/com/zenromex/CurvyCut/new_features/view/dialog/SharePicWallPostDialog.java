/*
 * Two-option sharing dialog. It sends "postOnWall" or "others" to
 * ShareOnWallPostInteractor.OnCommunityShare, and cancel only closes it. The views are built in
 * onCreate, so they exist only after the first show(). This dialog makes no progressPics call.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.ShareOnWallPostInteractor;

public class SharePicWallPostDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private TextView postOnWallTv, cancelTv, otherTv;
    private String TAG = "tagcontinuequitworkoutdialog";
    private RelativeLayout closeRelative;
    private ShareOnWallPostInteractor wallPostInteractor;

    public SharePicWallPostDialog(Context context, ShareOnWallPostInteractor wallPostInteractor) {
        super(context);
        this.wallPostInteractor = wallPostInteractor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is new_dialog_share_pic_wall_post, but the view ids below are the same ones
        // other share layouts use.
        setContentView(R.layout.new_dialog_share_pic_wall_post);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        // The field names, not the ids, give each view's role in this layout: share_community_tv
        // is the wall option and share_social_wall_tv is the other option.
        postOnWallTv = findViewById(R.id.share_community_tv);
        otherTv = findViewById(R.id.share_social_wall_tv);
        cancelTv = findViewById(R.id.cancel_work_tv);

    }

    @Override
    public void setListeners() {
        postOnWallTv.setOnClickListener(this);
        otherTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        // Both share cases dismiss before they call the interactor.
        switch (view.getId()) {
            case R.id.share_community_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("postOnWall");
                break;
            case R.id.share_social_wall_tv:
                dismiss();
                wallPostInteractor.OnCommunityShare("others");
                break;
            case R.id.cancel_work_tv:
                dismiss();
                break;
            default:
                // Runs only for a registered view whose id matches no case; it only logs.
                AppConstants.showLog(TAG, "default click");
        }
    }
}
