/*
 * Lets a caller ask its implementer to open a dialog, with no arguments passed.
 */
package com.zenromex.CurvyCut.interactor;

public interface EquipmentDialogInteractor {

    void openDialog();
}
