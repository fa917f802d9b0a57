/*
 * Single click callback that passes a URL string and an id string, the same shape as
 * EditSettingPicturesInteractor.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface SettingPicturesInteractor {
    void onClick(String url, String id);
}
