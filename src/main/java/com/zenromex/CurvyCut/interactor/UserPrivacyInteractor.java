/*
 * Hands a single boolean privacy flag back to its implementer through isPrivate.
 */
package com.zenromex.CurvyCut.interactor;

public interface UserPrivacyInteractor {

    void isPrivate(boolean isPrivate);
}
