/*
 * One callback for each of four swipe directions, and each returns a boolean result to the caller.
 */
package com.zenromex.CurvyCut.interfaces;

public interface ISwipeListener {

    boolean onSwipeTop();

    boolean onSwipeRight();

    boolean onSwipeLeft();

    boolean onSwipeBottom();


}
