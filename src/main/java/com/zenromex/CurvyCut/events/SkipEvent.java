/*
 * Immutable event holding one boolean, fixed at construction and read via isSkipped().
 */
package com.zenromex.CurvyCut.events;

public class SkipEvent {

    private final boolean isSkipped;

    public SkipEvent(boolean isSkipped) {
        this.isSkipped = isSkipped;
    }

    public boolean isSkipped() {
        return isSkipped;
    }
}
