/*
 * Receives the back-press dialogs' button choices, one method per button.
 */
package com.zenromex.CurvyCut.dialog;

public interface BackPressDialogInteractor {

    void onEndYourWorkoutSelected();

    void onCancelSelected();

    void onMoveToPreviousScreen();

    void onSkipCircuit();
}
