/*
 * Single callback with no arguments, so its implementer receives no data.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface OnFollowerFragmentInteraction {
    void onAdapterCall();
}
