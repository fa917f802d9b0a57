/*
 * Wraps a ProgressDialog that shows a full-window animated spinner layout. createDialog must run
 * first. Until then showDialog and dismissDialog return quietly, but setCancelable dereferences
 * the dialog directly.
 */
package com.zenromex.CurvyCut.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zenromex.CurvyCut.R;

public class CustomProgressDialog {
    ProgressDialog mProgressDialog;
    Activity mActivity;

    public CustomProgressDialog() {

    }

    public void createDialog(Activity activity) {
        try {
            mActivity = activity;
            mProgressDialog = new ProgressDialog(activity);
            // Starts non-cancelable, so back presses and outside taps can't close it.
            // setCancelable can change that.
            mProgressDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDialog() {

        if (mProgressDialog == null)
            return;
        // show() comes first so that ProgressDialog's own setup has installed its standard content
        // before setContentView replaces it with the spinner layout.
        mProgressDialog.show();
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        SpinKitView spinKitWaterMaterial = mProgressDialog.findViewById(R.id.imageView_loader);
        Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.image_loader);
        // Keeps the spinner in its final transformed state after the animation ends.
        anim.setFillAfter(true);
        spinKitWaterMaterial.startAnimation(anim);
        // Sizes the window to the activity's full display. The transparent background set next
        // leaves only the layout's own content visible.
        mProgressDialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(), mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void dismissDialog() {
        if (mProgressDialog == null)
            return;
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();

    }

    public void setCancelable(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
    }
}
