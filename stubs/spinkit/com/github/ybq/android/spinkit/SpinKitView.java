// Stand-in for the SpinKit library: an indeterminate progress view that spins a FadingCircle.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.FadingCircle;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        // The SpinKit_Style attribute is ignored and a FadingCircle is always used, whereas
        // SpinKit picks the sprite from that attribute.
        setIndeterminateDrawable(new FadingCircle());
    }
}
