/*
 * Immutable event holding one boolean flag, set in the constructor and returned by isUpdated().
 */
package com.zenromex.CurvyCut.events;

public class UpdateProfileEvent {

    private final boolean isUpdate;

    public UpdateProfileEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdated() {
        return isUpdate;
    }
}
