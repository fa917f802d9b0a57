/*
 * Five callbacks: one toggles visibility with a boolean, and four report clicks on before and
 * after elements with no arguments.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface SettingPIctureWithFilterInteractor {
    void setVisibility(boolean visibility);
    void onClickBeforeImage();
    void onClickAfterImage();
    void onClickBeforeDataRel();
    void onClickAfterDataRel();
}
