// Stand-in for the picker-view library: a year/month/day picker over three WheelViews.
// The day wheel follows the chosen month and year; getTime() gives "yyyy-MM-dd".
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomWheelTime {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelView year;
    private final WheelView month;
    private final WheelView day;

    public CustomWheelTime(View view, TimePickerView.Type type, WheelView year, WheelView month, WheelView day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
    }

    /** month counts from 0 as in Calendar. */
    public void setPicker(int y, int m, int d) {
        year.setItems(range(START_YEAR, END_YEAR));
        year.setCurrentItem(y - START_YEAR);
        month.setItems(range(1, 12));
        month.setCurrentItem(m);
        updateDays();
        day.setCurrentItem(d - 1);
        WheelView.OnItemSelectedListener listener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        year.setOnItemSelectedListener(listener);
        month.setOnItemSelectedListener(listener);
    }

    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d", START_YEAR + year.getCurrentItem(),
                month.getCurrentItem() + 1, day.getCurrentItem() + 1);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int current = day.getCurrentItem();
        day.setItems(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        day.setCurrentItem(current);
    }

    private static List<String> range(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.format(Locale.US, "%02d", i));
        }
        return items;
    }
}
