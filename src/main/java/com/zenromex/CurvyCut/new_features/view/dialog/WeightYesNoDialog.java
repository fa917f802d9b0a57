/*
 * Shows a title-less yes/cancel dialog and reports the choice to the interactor supplied at
 * construction. Unlike a constructor-driven setup, the layout, view lookup and listeners are built
 * in onCreate, so they exist only once the dialog is first shown. Each button dismisses the dialog
 * before calling its interactor method.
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

public class WeightYesNoDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    private TextView cancelTv, yesTv;

    private RelativeLayout closeRelative;
    private String TAG = "tagcontinuequitworkoutdialog";
    private WeightYesNoInteractor wallPostInteractor;

    /**
     * Only stores the interactor; the views are not inflated until onCreate runs when the dialog
     * is first shown.
     */
    public WeightYesNoDialog(Context context, WeightYesNoInteractor wallPostInteractor) {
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
        setContentView(R.layout.new_dialog_weight_yes_no);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or an outside tap dismisses the dialog without going through onClick, so neither
        // onCancel nor onYes is called in that case.
        setCancelable(true);
    }

    @Override
    public void findViews() {
        yesTv = (TextView) findViewById(R.id.yes_tv);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
    }

    @Override
    public void setListeners() {
        yesTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                // The dialog is dismissed before the callback, so it is already closed whatever
                // the interactor does next.
                dismiss();
                wallPostInteractor.onCancel();
                break;

            case R.id.yes_tv:
                dismiss();
                wallPostInteractor.onYes();
                break;

            // Any other view that uses this listener only logs under TAG.
            default:
                AppConstants.showLog(TAG, "default click");
                break;
        }
    }
}
