/*
 * Reports an outcome: success delivers a UserProfile plus a message string, and failure delivers
 * an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.modelclass.UserProfile;

public interface SetupProfileFragmentInteractor {
    void profileSuccessfullyUpdtedOnServer(UserProfile userProfile, String message);

    void profileUpdtedOnServerFailed(String error);
}
