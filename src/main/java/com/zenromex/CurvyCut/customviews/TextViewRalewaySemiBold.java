/*
 * Text view whose three constructors each apply the font asset fonts/Raleway-SemiBold2.ttf,
 * covering creation in code and inflation from layouts with or without a default style attribute.
 */
package com.zenromex.CurvyCut.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRalewaySemiBold extends TextView {

    public TextViewRalewaySemiBold(Context context) {
        super(context);
        init(context);
    }

    public TextViewRalewaySemiBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TextViewRalewaySemiBold(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void init(Context context) {
        // Typeface.NORMAL asks for no synthetic bold or italic on top of the loaded font. If the
        // asset path is missing, createFromAsset throws.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-SemiBold2.ttf"), Typeface.NORMAL);
    }

}
