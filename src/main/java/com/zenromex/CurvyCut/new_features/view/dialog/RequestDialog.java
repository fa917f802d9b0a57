/*
 * Offers resend, delete and cancel actions for a request and forwards the first two to its
 * ResendRequestInteractor. Layout lookup and listener binding happen in onCreate, so they run only
 * once the dialog is first shown rather than at construction.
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
import com.zenromex.CurvyCut.new_features.interactor.ResendRequestInteractor;

public class RequestDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    /**
     * Log tag used only by the default click branch.
     */
    private String TAG = "tagcontinuequitworkoutdialog";
    private TextView resendTv, deleteTv, cancelTv;
    private RelativeLayout closeRelative;
    private ResendRequestInteractor requestInteractor;

    public RequestDialog(Context context, ResendRequestInteractor requestInteractor) {
        super(context);
        this.requestInteractor = requestInteractor;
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
        setContentView(R.layout.new_dialog_request);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);

    }

    @Override
    public void findViews() {
        resendTv = findViewById(R.id.resend_tv);
        deleteTv = findViewById(R.id.delete_tv);
        cancelTv = findViewById(R.id.cancel_tv);

    }

    @Override
    public void setListeners() {
        resendTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend_tv:
                // Each action dismisses first and then calls the interactor, so the dialog is
                // already dismissed when the callback runs.
                dismiss();
                requestInteractor.OnResendRequest();

                break;

            case R.id.delete_tv:
                dismiss();
                requestInteractor.OnDeleteRequest();
                break;
            case R.id.cancel_tv:
                // Cancel, like a back press or an outside tap, reports nothing to the interactor.
                dismiss();

                break;


            // Reached only for a view other than the three whose listeners are set here.
            default:
                AppConstants.showLog(TAG, "default click");

        }

    }
}
