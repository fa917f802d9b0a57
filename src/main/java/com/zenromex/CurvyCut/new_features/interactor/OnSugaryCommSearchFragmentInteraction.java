/*
 * Two callbacks: one passes a user image and name, the other an integer type, a title and a
 * description.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface OnSugaryCommSearchFragmentInteraction {
    void OnUserProfile(String userImage,String userName);
    void onAdapterCall(int type,String title, String desc);
}
