/*
 * One callback passes a user image and name, and the other an integer type, a title and a
 * description.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface GetOtherUserProfileInteractor {
    void OnUserProfile(String userImage,String userName);
    void onAdapterCall(int type,String title, String desc);
}
