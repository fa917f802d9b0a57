package com.zenromex.CurvyCut.wheel;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

    /**
     * Called after currentItem is set; oldValue always differs from newValue.
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
