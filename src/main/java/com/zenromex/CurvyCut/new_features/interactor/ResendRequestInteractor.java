/*
 * Two callbacks with no arguments: one to resend and one to delete.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface ResendRequestInteractor {
    void OnResendRequest();
    void OnDeleteRequest();
}
