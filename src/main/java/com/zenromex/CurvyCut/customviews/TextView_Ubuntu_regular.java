/*
 * Text view that applies the bundled asset fonts/Ubuntu-R.ttf in each of its three constructors,
 * so the font holds for views made in code and for views inflated from layouts.
 */
package com.zenromex.CurvyCut.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextView_Ubuntu_regular extends TextView {
    public TextView_Ubuntu_regular(Context context) {
        super(context);
        init(context);
    }

    public TextView_Ubuntu_regular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TextView_Ubuntu_regular(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public void init(Context context) {
        // init is public, so calling it again re-applies this font over any typeface set since.
        // createFromAsset throws if the asset is missing.
        setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/Ubuntu-R.ttf"),Typeface.NORMAL);
    }
}
