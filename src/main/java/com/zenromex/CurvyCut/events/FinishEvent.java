/*
 * Empty event type; its constructor only calls the Object constructor.
 */
package com.zenromex.CurvyCut.events;

public class FinishEvent {
    public FinishEvent() {
        super();
    }

}
