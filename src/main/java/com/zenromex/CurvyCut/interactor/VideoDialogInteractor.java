/*
 * Reports a video playback failure to its implementer as an error message string.
 */
package com.zenromex.CurvyCut.interactor;

public interface VideoDialogInteractor {
    void onFailedToPlayVideo(String error);
}
