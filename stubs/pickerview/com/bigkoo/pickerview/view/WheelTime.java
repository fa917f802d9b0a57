// Stand-in for the picker-view library: holds the date format that parses
// CustomWheelTime.getTime().
package com.bigkoo.pickerview.view;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WheelTime {

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
