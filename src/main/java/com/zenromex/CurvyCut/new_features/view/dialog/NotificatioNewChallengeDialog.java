/*
 * Presents a title-less new-challenge notice with a transparent background, whose OK and cancel
 * buttons both just close it; nothing is reported back to the caller. Setup runs in the
 * constructor, so the views are bound before the dialog is shown.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;

public class NotificatioNewChallengeDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private Context context;
    Button okBtn, cancelBtn;
    RelativeLayout close_Rel;

    public NotificatioNewChallengeDialog(Context context) {
        super(context);
        this.context = context;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // Requesting no title must come before setContentView, or Android rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_new_challenge);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        okBtn = findViewById(R.id.ok_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both branches only dismiss, so OK and cancel behave the same as the back press or
        // outside tap that setCancelable allows.
        switch (v.getId()) {
            case R.id.cancel_btn: {
                dismiss();
                break;
            }

            case R.id.ok_btn: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void setOperations() {

    }
}
