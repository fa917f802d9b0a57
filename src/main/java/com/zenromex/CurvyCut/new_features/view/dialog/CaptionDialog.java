/*
 * Asks for a caption in a single text field and passes the text to a CaptionInteractor when Done
 * is tapped, but only when the field is not empty. onCreate runs the DefaultImpl steps in order:
 * window setup and layout, view lookup, then the Done listener.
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
import android.widget.EditText;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.CaptionInteractor;

public class CaptionDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private String TAG = "captionDialog";
    private Context context;
    private EditText caption_Et;
    private Button doneBtn;
    private CaptionInteractor captionInteractor;

    public CaptionDialog(Context context, CaptionInteractor captionInteractor) {
        super(context);
        this.context = context;
        this.captionInteractor = captionInteractor;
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
        // The title feature has to be dropped before setContentView, as Android rejects window
        // features requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_caption);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        doneBtn = findViewById(R.id.done_btn);
        caption_Et = findViewById(R.id.caption_et);
    }

    @Override
    public void setListeners() {
        doneBtn.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.done_btn:
                // TextUtils.isEmpty rejects only a zero-length string, so a caption made of spaces
                // is accepted.
                if (!TextUtils.isEmpty(caption_Et.getText().toString())){
                    // The dialog is dismissed before the interactor receives the text.
                    dismiss();
                    captionInteractor.captionVal(caption_Et.getText().toString());
                }else {
                    // Empty input keeps the dialog open and shows the error on the field itself.
                    caption_Et.setError(context.getString(R.string.empty_str));
                }
                break;
            default:
                AppConstants.showLog(TAG, "default click");
                break;
        }
    }
}
