/*
 * Four setup methods with the same signatures as DefaultImpActivity.
 */
package com.zenromex.CurvyCut.apphelper;

public interface DefaultImpl {

    void init();

    void findViews();

    void setListeners();

    void setOperations();
}
