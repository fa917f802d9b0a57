/*
 * Builds a title-less dialog with a scrolling wheel of whole-number weight labels and closes it
 * from either the done button or the cross icon. The constructor runs init, findViews,
 * setListeners and setOperations in that order: the layout must be set before views are looked up,
 * and the views must exist before listeners and the adapter are attached. setOperations fills the
 * fixed-size string array with one label per value and hands it to a wheel adapter.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bigkoo.pickerview.view.CustomWheelTime;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.WheelViewAdapter;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.WorkHistoryDialogInteractor;
import com.zenromex.CurvyCut.wheel.AbstractWheel;

public class WeightSelectorDialog extends Dialog implements DefaultImpl, View.OnClickListener {

    /**
     * Sized 321 because 400 - 80 + 1 = 321, so the fill loop in setOperations writes every slot
     * exactly once.
     */
    private String[] weightArray = new String[321];
    private WorkHistoryDialogInteractor workHistoryDialogInteractor;
    private Context context;

    CustomWheelTime fromDatePicker;
    View fromTimePickerView;
    ImageView iv_cross;
    private Button submit;
    private AbstractWheel wheelWeight;


    public WeightSelectorDialog(Context context) {
        super(context);
        this.context = context;
        // The order matters: findViews needs the content view set in init, and setListeners and
        // setOperations need the views found in findViews.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_weight_selector);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void findViews() {
        submit = (Button) findViewById(R.id.date_dialog_done);
        fromTimePickerView = findViewById(R.id.weightPicker);
        wheelWeight = (AbstractWheel) findViewById(R.id.wheel_height);
        iv_cross =  findViewById(R.id.iv_cross);
    }

    @Override
    public void setListeners() {
        submit.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // weight values from 80 to 400 inclusive
        int heightStartLimit = 80;
        int heightEndLimit = 400;
        try {
            int j = 0;

            // j runs alongside i as i - 80: value 80 goes to index 0 and value 400 to index 320,
            // the last slot.
            for (int i = heightStartLimit; i < heightEndLimit + 1; i++) {
                weightArray[j] = "" + i;
                j++;
            }
            WheelViewAdapter adapter = new WheelViewAdapter(context, weightArray, 0, weightArray.length);
            wheelWeight.setViewAdapter(adapter);
            // Item 0 holds "80", so the wheel opens on the lowest weight.
            wheelWeight.setCurrentItem(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        int buttonId = v.getId();

        switch (buttonId) {

            // Both the done button and the cross only dismiss the dialog.
            case R.id.date_dialog_done:
                dismiss();
                break;

            case R.id.iv_cross:
                dismiss();
                break;

        }
    }
}
