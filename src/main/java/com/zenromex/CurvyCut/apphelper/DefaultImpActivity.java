/*
 * Four setup steps an activity implements: init, findViews, setListeners, setOperations.
 */
package com.zenromex.CurvyCut.apphelper;

public interface DefaultImpActivity {
    void init();

    void findViews();

    void setListeners();

    void setOperations();
}
