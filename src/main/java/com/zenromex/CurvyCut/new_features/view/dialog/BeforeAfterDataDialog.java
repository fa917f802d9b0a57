/*
 * Lets the user edit one before or after record of weight, week and date, starting from values the
 * caller passes in. Tapping a label or its value opens a WeightDialog, WeekDialog or
 * DateSelectorDialog with this dialog as listener, and their callbacks overwrite the stored field
 * and its label. Done hands the current weight, week, date and checkVal to the
 * BeforeAfterDataInteractor and closes; the close button only dismisses.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.BeforeAfterDataInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeekDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WeightDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WorkHistoryDialogInteractor;

public class BeforeAfterDataDialog extends Dialog implements DefaultImpl, View.OnClickListener,
        WeightDialogInteractor, WeekDialogInteractor, WorkHistoryDialogInteractor {

    private RelativeLayout closeRelative;
    private String TAG = "tagcontinuequitworkoutdialog";
    private Context context;
    private BeforeAfterDataInteractor dataInteractor;
    TextView beforeHeaderTv, weightTv, weightValTv, weekTv, weekValTv, dateTv, dateValTv;
    Button doneBtn;
    RelativeLayout closeDialog;
    /**
     * Current values that Done sends; each picker callback replaces one of them.
     */
    private String week, wt, date;
    /**
     * 1 gives the header Before and 2 gives After; any other value leaves the layout's header
     * text. It is sent back unchanged with the data.
     */
    private int checkVal;

    public BeforeAfterDataDialog(Context context, BeforeAfterDataInteractor dataInteractor,
                                 String week, String wt, String date, int checkVal) {
        super(context);
        this.context = context;
        this.dataInteractor = dataInteractor;
        this.week = week;
        this.wt = wt;
        this.date = date;
        this.checkVal = checkVal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first because it sets the content view that findViews searches.
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // Android requires window features to be requested before setContentView, so this call
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_before_after_data);
        // A transparent window background removes the default dialog frame so only the layout's
        // own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
    }

    @Override
    public void findViews() {
        beforeHeaderTv = findViewById(R.id.before_txt);
        weightTv = findViewById(R.id.weight_tv);
        weightValTv = findViewById(R.id.weight_val_tv);
        weekTv = findViewById(R.id.week_tv);
        weekValTv = findViewById(R.id.week_val_tv);
        dateTv = findViewById(R.id.date_tv);
        dateValTv = findViewById(R.id.date_val_tv);
        doneBtn = findViewById(R.id.done_btn);
        closeDialog = findViewById(R.id.weight_dialog_close);
    }

    @Override
    public void setListeners() {
        weightTv.setOnClickListener(this);
        weightValTv.setOnClickListener(this);
        weekTv.setOnClickListener(this);
        weekValTv.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        dateValTv.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
    }

    @Override
    public void setOperations() {

        if (checkVal == 1) {
            beforeHeaderTv.setText("Before");
        } else if (checkVal == 2) {
            beforeHeaderTv.setText("After");
        }

        // The labels show the values exactly as the caller passed them.
        weightValTv.setText(wt);
        weekValTv.setText(week);
        dateValTv.setText(date);

        // Only the stored date is converted, after the label was set, so the label keeps the
        // caller's text while Done sends the converted form. With a null date the conversion is
        // skipped and Done sends null until a date is picked.
        if (date != null) {
            date = AppConstants.reversefullmonthDateYear(date, "yyyy-MM-dd");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_tv:
            case R.id.date_val_tv:
                // The 1 passed to each picker comes back as val in its callback, where this dialog
                // ignores it.
                DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(context, this, 1);
                dateSelectorDialog.show();
                break;
            case R.id.done_btn:
                // The argument order here is weight, week, date, unlike the constructor's week,
                // weight, date.
                dataInteractor.data(wt, week, date, checkVal);
                dismiss();
                break;
            case R.id.week_tv:
            case R.id.week_val_tv:
                WeekDialog weekDialog = new WeekDialog(context, this, 1);
                weekDialog.show();
                break;
            case R.id.weight_dialog_close:
                dismiss();
                break;
            case R.id.weight_tv:
            case R.id.weight_val_tv:
                WeightDialog weightDialog = new WeightDialog(context, this, 1);
                weightDialog.show();
                break;
            default:
                AppConstants.showLog(TAG, "default click");
                break;
        }
    }

    @Override
    public void OnWeightSelected(String weight, int val) {
        // The weight string is stored and shown exactly as the picker gives it; val is ignored.
        wt = weight;
        weightValTv.setText(weight);
    }

    @Override
    public void OnWeekSelected(String week, int val) {
        this.week = week;
        weekValTv.setText(week);
    }

    @Override
    public void selectedDate(String date, int val) {
        // The empty string stands for a future date; it is not stored, so Done still sends the
        // date the label shows.
        if (!date.equals("")) {
            this.date = date;
            // The stored value keeps the picker's yyyy-MM-dd form, while the label shows it
            // through the MMMM dd, yyyy pattern.
            String showDate = AppConstants.fullmonthDateYear(date, "MMMM dd, yyyy");
            dateValTv.setText(showDate);
        } else {
            Toast.makeText(context, R.string.future_date, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An unselect from a picker leaves the current value and its label as they are.
     */
    @Override
    public void onWeightUnselected(String weight) {

    }

    @Override
    public void onWeekUnselected(String week) {

    }
}
