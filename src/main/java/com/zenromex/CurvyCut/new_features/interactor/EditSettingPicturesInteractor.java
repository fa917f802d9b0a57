/*
 * Single click callback that passes a URL string and an id string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface EditSettingPicturesInteractor {
    void onClick(String url, String id);
}
