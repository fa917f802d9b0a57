/*
 * Lets the user pick a year, month and day on three wheel views and reports the result to a
 * WorkHistoryDialogInteractor as a yyyy-MM-dd string, or as an empty string when the picked date
 * lies after the current moment. The constructor runs every setup step, and setOperations shows
 * the dialog itself, so constructing one displays it. Either Done or the cross closes it.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.CustomWheelTime;
import com.bigkoo.pickerview.view.WheelTime;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.new_features.interactor.WorkHistoryDialogInteractor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateSelectorDialog extends Dialog implements DefaultImpl, View.OnClickListener {
    private Context context;
    private WorkHistoryDialogInteractor workHistoryDialogInteractor;
    private Button submit;
    View fromTimePickerView;
    CustomWheelTime fromDatePicker;
    WheelView fromDay;
    WheelView fromMonth;
    WheelView fromYear;
    /**
     * The caller's tag, echoed back with every selectedDate call so one listener can tell several
     * pickers apart.
     */
    private int val;

    ImageView iv_cross;

    public DateSelectorDialog(Context context, WorkHistoryDialogInteractor workHistoryDialogInteractor, int val) {
        super(context);
        this.context = context;
        this.workHistoryDialogInteractor = workHistoryDialogInteractor;
        this.val = val;
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_date_selector);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animation style is set on the window attributes before setOperations shows the
        // dialog.
        this.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void findViews() {
        submit = findViewById(R.id.date_dialog_done);
        fromTimePickerView = findViewById(R.id.fromDatePicker);
        fromYear = findViewById(R.id.year);
        fromMonth = findViewById(R.id.month);
        fromDay = findViewById(R.id.day);
        iv_cross = findViewById(R.id.iv_cross);
    }

    @Override
    public void setListeners() {
        submit.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // The dialog is shown before the wheels are built, so it appears as soon as it is
        // constructed.
        show();

        // Binds the three wheels into one year-month-day picker; setCyclic(false) stops each wheel
        // wrapping from its last value back to its first.
        fromDatePicker = new CustomWheelTime(fromTimePickerView, TimePickerView.Type.YEAR_MONTH_DAY,
                fromYear, fromMonth, fromDay);
        fromDatePicker.setCyclic(false);
        // Default the picker to today's date
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The month is zero-based as Calendar returns it, for example 2 for March.
        fromDatePicker.setPicker(year, month, day);
    }

    String getCurrentDate(){
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        return formattedDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_dialog_done:
                Date fromDate = null;
                try {
                    // getTime gives the wheels' selection as text, parsed back with the library's
                    // own WheelTime.dateFormat so both sides use the same pattern.
                    fromDate = WheelTime.dateFormat.parse(fromDatePicker.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("fromDate", fromDate.toLocaleString());

                // A future date is reported as an empty string
                if (fromDate.after(new Date())) {
                    workHistoryDialogInteractor.selectedDate("", val);
                } else {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Reformats to yyyy-MM-dd, dropping any time part, before handing the date
                    // over.
                    String date = dateFormat.format(fromDate);
                    workHistoryDialogInteractor.selectedDate(date, val);
                }

                // The dialog closes in both branches, so after a future pick the caller must open
                // a new picker to try again.
                dismiss();
                break;
            case R.id.iv_cross:
                dismiss();
                break;
        }
    }
}
