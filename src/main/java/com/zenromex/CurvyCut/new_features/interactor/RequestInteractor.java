/*
 * Three callbacks, each of which passes a string id and an integer position.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface RequestInteractor {
    void OnConfirmRequest(String id,int pos);
    void OnDeleteRequest(String id,int pos);
    void OnRequested(String id,int pos);
}
