/*
 * Has the same shape as OnSugaryCommSearchFragmentInteraction: an image and a name, or a type, a
 * title and a description.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface OnUserCommSearchFollowFragmentInteraction {
    void OnUserCommSearchFollowUserProfile(String userImage,String userName);
    void onUserCommSearchFollowAdapterCall(int type,String title, String desc);
}
