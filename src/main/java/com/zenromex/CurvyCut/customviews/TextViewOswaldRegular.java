package com.zenromex.CurvyCut.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Renders text in the Oswald Regular asset font; every constructor funnels into init so
 * XML-inflated and code-created views look the same.
 */
public class TextViewOswaldRegular extends TextView {
    public TextViewOswaldRegular(Context context) {
        super(context);
        init(context);
    }

    public TextViewOswaldRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TextViewOswaldRegular(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void init(Context context) {
        // A new Typeface is built from the asset every time a view is constructed; nothing is
        // shared between views.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Oswald-Regular.ttf"), Typeface.NORMAL);
    }
}
