/*
 * Lets the user pick a week label, "Week1" through "Week52", on a scroll wheel. On done, it passes
 * the label and the caller's val to WeekDialogInteractor.OnWeekSelected. The wheel's change
 * listener keeps selectedWeek in step with the wheel position, and done reads that field. All
 * setup runs in the constructor.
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
import com.zenromex.CurvyCut.adapters.WheelViewAdapter;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.WeekDialogInteractor;
import com.zenromex.CurvyCut.wheel.AbstractWheel;
import com.zenromex.CurvyCut.wheel.OnWheelChangedListener;

public class WeekDialog extends Dialog implements DefaultImpl, View.OnClickListener, OnWheelChangedListener {

    private AbstractWheel wheelWeek;
    RelativeLayout close_Rel;
    Button done;
    /**
     * Starts as "Week1" to match the wheel's initial item 0, so pressing done without scrolling
     * reports "Week1".
     */
    String weightVal = "", selectedWeek = "Week1";
    private WeekDialogInteractor dialogInteractor;
    private Context context;
    private String[] weekArray = new String[52];
    /**
     * The caller's value, sent back unchanged together with the selected week.
     */
    private int val;

    public WeekDialog(Context context, WeekDialogInteractor dialogInteractor, int val) {
        super(context);
        this.context = context;
        this.dialogInteractor = dialogInteractor;
        this.val = val;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_week);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        // The array must be filled here, before setOperations passes it to the wheel adapter.
        initializeWeekArray();
    }

    private void initializeWeekArray() {
        for (int i = 0; i < weekArray.length; i++) {
            // Index i holds week i + 1; for example, index 0 is "Week1" and index 51 is "Week52".
            weekArray[i] = "Week" + (i + 1);
        }
    }

    @Override
    public void findViews() {
        close_Rel = findViewById(R.id.weight_dialog_close);
        done = findViewById(R.id.week_dialog_done);
        wheelWeek = (AbstractWheel) findViewById(R.id.week_view);
    }

    @Override
    public void setListeners() {
        done.setOnClickListener(this);
        close_Rel.setOnClickListener(this);
        wheelWeek.addChangingListener(this);
    }

    @Override
    public void setOperations() {
        // If building the adapter or setting the item throws, the exception is printed and
        // ignored, and the wheel is left without those settings.
        try {
            wheelWeek.setViewAdapter(new WheelViewAdapter(context, weekArray, 0, weekArray.length));
            wheelWeek.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weight_dialog_close:
                dismiss();
                break;
            case R.id.week_dialog_done:
                dismiss();
                // selectedWeek holds the last value onChanged set, or "Week1" if the wheel never
                // moved.
                dialogInteractor.OnWeekSelected(selectedWeek, val);
                break;
        }
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // The id check means only the week wheel changes the selection; newValue is used directly
        // as the index into weekArray.
        if (wheel.getId() == R.id.week_view) {
            selectedWeek = weekArray[newValue];
            System.out.println("======wweeekkk====" + selectedWeek);
        }
    }
}
