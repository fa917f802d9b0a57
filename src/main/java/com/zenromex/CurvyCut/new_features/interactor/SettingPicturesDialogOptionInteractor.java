/*
 * Four callbacks with no arguments, one for each option the implementer handles.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface SettingPicturesDialogOptionInteractor {
    void onUpdateProfilePic();

    void onShare();

    void onDeletePic();

    void onEditPicInfo();
}
