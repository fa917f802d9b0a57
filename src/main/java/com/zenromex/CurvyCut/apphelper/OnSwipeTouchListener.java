package com.zenromex.CurvyCut.apphelper;

import android.content.Context;

/**
 * Swipe listener used by the workout screen; the fling detection and the onSwipe hooks are
 * those of CustomTopOnSwipeTouchListener.
 */
public class OnSwipeTouchListener extends CustomTopOnSwipeTouchListener {

    /**
     * Adds no behaviour of its own; ctx is passed straight to the parent listener.
     */
    public OnSwipeTouchListener(Context ctx) {
        super(ctx);
    }
}
