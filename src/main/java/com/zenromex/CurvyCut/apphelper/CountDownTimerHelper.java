/*
 * Plain state holder for one countdown timer: the CountDownTimer itself, an int position, cancel
 * and pause flags, and a long remaining time. It has no logic of its own, so callers must keep the
 * flags and the remaining time in step with the timer. setTimerNull only drops the reference and
 * does not call cancel on the timer.
 */
package com.zenromex.CurvyCut.apphelper;

import android.os.CountDownTimer;

/**
 * <h>CountDownTimerHelper Class</h>
 * <p>
 * It holds value about the timer state like cancel timer, pause timer etc.
 */

public class CountDownTimerHelper {

    CountDownTimer timer;
    int position;
    boolean isTimerCancel, isTimerPause;
    /**
     * Changed only through its setter, so it stays at whatever value was last stored until a
     * caller updates it.
     */
    long remainingLongTime;

    public CountDownTimer getTimer() {
        return timer;
    }

    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    public void setTimerNull(){
        this.timer = null;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isTimerCancel() {
        return isTimerCancel;
    }

    public void setTimerCancel(boolean timerCancel) {
        isTimerCancel = timerCancel;
    }

    public boolean isTimerPause() {
        return isTimerPause;
    }

    public void setTimerPause(boolean timerPause) {
        isTimerPause = timerPause;
    }

    public long getRemainingLongTime() {
        return remainingLongTime;
    }

    public void setRemainingLongTime(long remainingLongTime) {
        this.remainingLongTime = remainingLongTime;
    }
}
