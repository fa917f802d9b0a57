/*
 * Single callback with no arguments for sharing to Instagram.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface ShareOnInstaDialogInteractor {
    void shareOnInstagram();
}
