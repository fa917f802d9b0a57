/*
 * Empty event type; its single method has an empty body.
 */
package com.zenromex.CurvyCut.events;

public class SaveUserDetailEvent {
    public void SaveUserDetailEvent() {
    }
}
