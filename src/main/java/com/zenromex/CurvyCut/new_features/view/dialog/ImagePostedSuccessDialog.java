/*
 * Shows a confirmation that an image was posted, naming the destination from the passed message,
 * and tells the caller through its interactor once the user taps OK. Layout, views and listeners
 * are set up in onCreate, so the views exist only after the dialog is first shown.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.ImagePostedSuccessfulyInteractor;

public class ImagePostedSuccessDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private Context context;
    private Button okBtn;
    private String message;
    TextView msg_tv;
    private ImagePostedSuccessfulyInteractor successfulyInteractor;

    public ImagePostedSuccessDialog(Context context, String message, ImagePostedSuccessfulyInteractor successfulyInteractor) {
        super(context);
        this.context = context;
        this.message = message;
        this.successfulyInteractor = successfulyInteractor;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because it requests no title bar before setContentView, which
        // Android requires, and the later steps look up views in that layout.
        init();
        findViews();
        setListeners();
        setOperations();

    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_image_posted_success_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps dismiss the dialog without calling the interactor; only OK
        // reports success.
        setCancelable(true);

    }

    @Override
    public void findViews() {
        okBtn = findViewById(R.id.button_ok);
        msg_tv = findViewById(R.id.textView_message);

    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // A null or empty message leaves the layout's default text; otherwise, for example, "Feed"
        // shows "Image posted to Feed".
        if (!TextUtils.isEmpty(message)) {
            msg_tv.setText("Image posted to " + message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ok: {
                successfulyInteractor.onImagePostedSuccessfully();
                dismiss();
                break;
            }
        }
    }
}
