package com.zenromex.CurvyCut.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical wheel that layouts place; all behaviour is in AbstractWheel.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        // A wheel built in code has no XML attributes, so null is passed.
        super(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
