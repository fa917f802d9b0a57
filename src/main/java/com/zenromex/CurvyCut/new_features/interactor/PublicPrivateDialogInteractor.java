/*
 * Reports an outcome: success with a message string, or failure with an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface PublicPrivateDialogInteractor {
    void OnPublicSuccess(String message);

    void onPublicError(String error);
}
