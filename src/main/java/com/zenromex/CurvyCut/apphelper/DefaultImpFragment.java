/*
 * The same four setup steps for fragments, except that findViews takes a View.
 */
package com.zenromex.CurvyCut.apphelper;

import android.view.View;

public interface DefaultImpFragment {

    void init();

    void findViews(View view);

    void setListeners();

    void setOperations();


}
