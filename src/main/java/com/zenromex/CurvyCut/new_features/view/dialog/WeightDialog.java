/*
 * Weight picker built on a NumberPicker limited to 80–300. Each change stores the new value as a
 * string in weightVal. On done, the value is sent with " lbs" appended, together with the caller's
 * val, to WeightDialogInteractor.OnWeightSelected. The dialog uses the PauseDialog style and is
 * fully built in the constructor.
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
import com.zenromex.CurvyCut.new_features.interactor.WeightDialogInteractor;
import com.shawnlin.numberpicker.NumberPicker;

public class WeightDialog extends Dialog implements DefaultImpl, View.OnClickListener
{
    NumberPicker numberPicker;
    RelativeLayout close_Rel;
    Button done;
    /**
     * Equal to the picker's minimum, so if the change listener never fires, done reports "80 lbs".
     */
    String weightVal = "80";
    private WeightDialogInteractor dialogInteractor;
    private Context context;
    /**
     * Passed back unchanged with the selected weight.
     */
    private int val;

    public WeightDialog(Context context, WeightDialogInteractor dialogInteractor,int val)
    {
        super(context, R.style.PauseDialog);
        this.context = context;
        this.dialogInteractor = dialogInteractor;
        this.val = val;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_weight);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews()
    {
        numberPicker = findViewById(R.id.weight_number_picker);
        close_Rel = findViewById(R.id.weight_dialog_close);
        done = findViewById(R.id.weight_dialog_done);
        // These bounds mean the listener only ever reports values from 80 to 300.
        numberPicker.setMaxValue(300);
        numberPicker.setMinValue(80);

        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                System.out.println("=====NewVal====" + newVal);
                // For example, scrolling to 150 sets weightVal to "150", which done later sends as
                // "150 lbs".
                weightVal = "" + newVal;
            }
        });
    }

    @Override
    public void setListeners()
    {
        close_Rel.setOnClickListener(this);
        done.setOnClickListener(this);
    }

    @Override
    public void setOperations()
    {

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.weight_dialog_close:
                dismiss();
                break;
            case R.id.weight_dialog_done:
                // The dialog is dismissed first, then the interactor gets the formatted weight.
                dismiss();
                dialogInteractor.OnWeightSelected(weightVal+ " lbs", val);
                break;
        }
    }
}
