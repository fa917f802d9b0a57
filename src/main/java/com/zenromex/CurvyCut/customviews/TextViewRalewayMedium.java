/*
 * Text view that sets its typeface from a bundled font asset in each of its three constructors, so
 * the font applies whether the view is built in code or inflated from a layout, with or without a
 * style attribute.
 */
package com.zenromex.CurvyCut.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRalewayMedium extends TextView {
    public TextViewRalewayMedium(Context context) {
        super(context);
        init(context);
    }

    public TextViewRalewayMedium(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TextViewRalewayMedium(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void init(Context context) {
        // createFromAsset throws a RuntimeException when no asset exists at this path, which
        // breaks inflation of any layout using this view.
        setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Raleway-Medium 2.ttf"),Typeface.NORMAL);
    }
}
