/*
 * Turns raw touches on a view into four swipe callbacks. onTouch first passes each event to the
 * overridable onDisPatchTouchEvent hook, then feeds it to a GestureDetector whose inner listener
 * sorts flings by direction. All five hook methods are empty, so a caller subclasses this class
 * and overrides the ones it needs. onTouch returns the detector's result.
 */
package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <h1>Top On Swipe Touch Listener</h1>
 */

public class CustomTopOnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public CustomTopOnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onDisPatchTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    public void onDisPatchTouchEvent(MotionEvent event) {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }


    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * A fling counts only when both the distance and the speed on the chosen axis exceed 100
         * (pixels and pixels per second).
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true for the down event makes the detector report the touch as handled, so the
         * view keeps receiving the rest of the gesture and onFling can fire.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float distanceY = e2.getY() - e1.getY();
                float distanceX = e2.getX() - e1.getX();
                // The larger axis wins. For example, a move of 150 right and 60 up is treated only
                // as horizontal and fires onSwipeRight if the horizontal speed is also above 100.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (distanceX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                        result = true;
                    }
                } else if (Math.abs(distanceY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (distanceY > 0)
                        onSwipeBottom();
                    else
                        onSwipeTop();
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
