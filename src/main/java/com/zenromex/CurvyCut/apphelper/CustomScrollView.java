package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * <h>CustomScrollView Class</h>
 * <p>
 * ScrollView whose scrolling can be disabled.
 */

public class CustomScrollView extends ScrollView {

    /**
     * Scrolling is on by default; setScrolling(false) stops the view from taking any touch.
     */
    private boolean enableScrolling = true;


    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false leaves the touch with the child views, so they still get taps while
     * scrolling is off.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollingEnabled()) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the view does not consume the event, so it passes up to the
        // parent.
        if (scrollingEnabled()) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * @return true if scrolling is enabled. false if scrolling is disabled
     */
    private boolean scrollingEnabled() {
        return enableScrolling;
    }

    /**
     * enable / disable scrolling
     *
     * @param enableScrolling true to enable scrolling, false to disable scrolling
     */
    public void setScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }
}
