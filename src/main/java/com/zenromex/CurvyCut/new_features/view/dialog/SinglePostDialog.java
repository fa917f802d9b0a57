/*
 * Single-option confirmation dialog. Tapping share_community_tv dismisses it and calls onYes on
 * the supplied WeightYesNoInteractor; cancel only dismisses. The views are built in onCreate, when
 * the dialog is first shown.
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
import com.zenromex.CurvyCut.new_features.interactor.WeightYesNoInteractor;

public class SinglePostDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private TextView communitytv, cancelTv, socialWallTv, bothTv;
    private String TAG = "tagcontinuequitworkoutdialog";
    private RelativeLayout closeRelative;
    private WeightYesNoInteractor postDialog;

    public SinglePostDialog(Context context, WeightYesNoInteractor postDialog) {
        super(context);
        this.postDialog = postDialog;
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
        setContentView(R.layout.new_dialog_single_post);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    /**
     * Only these two ids are looked up, so these are the only views that get click listeners.
     */
    @Override
    public void findViews() {
        communitytv = findViewById(R.id.share_community_tv);
        cancelTv = findViewById(R.id.cancel_work_tv);
    }

    @Override
    public void setListeners() {
        communitytv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_community_tv:
                // The dialog is dismissed before onYes is called, so it is no longer on screen
                // when the interactor's handler runs.
                dismiss();
                postDialog.onYes();
                break;
            case R.id.cancel_work_tv:
                dismiss();
                break;
            default:
                // Only logs; a registered view matching neither id would end up here.
                AppConstants.showLog(TAG, "default click");
        }
    }
}
