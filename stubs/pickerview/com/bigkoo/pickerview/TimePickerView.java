// Stand-in for the picker-view library: only the picker type enum is used by the app.
package com.bigkoo.pickerview;

public class TimePickerView {

    /**
     * The library's Type enum has more values than this one.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }
}
