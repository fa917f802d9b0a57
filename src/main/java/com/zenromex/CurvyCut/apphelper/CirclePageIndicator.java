/*
 * Adds no behaviour of its own: each constructor passes its arguments unchanged to the parent
 * class, so drawing and paging work exactly as they do there.
 */
package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page-dot indicator of customviewpagerindicator, under the name some screens use.
 */
public class CirclePageIndicator extends com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
