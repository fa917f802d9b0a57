/*
 * Single selection callback that passes no data.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface SimpleCallbackInteractor {
    void OnSelected();
}
