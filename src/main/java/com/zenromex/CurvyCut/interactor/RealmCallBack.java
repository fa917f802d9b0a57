/*
 * Signals that an operation succeeded or failed, with no result or error detail.
 */
package com.zenromex.CurvyCut.interactor;

public interface RealmCallBack {
    void onSuccess();
    void onError();
}
