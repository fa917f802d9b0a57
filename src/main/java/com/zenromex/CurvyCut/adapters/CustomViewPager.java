package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same pager as customviews.CustomViewPager (swiping stops when disabled), under the name
 * the Home dialog layout uses.
 */
public class CustomViewPager extends com.zenromex.CurvyCut.customviews.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the pager is inflated from a layout.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
