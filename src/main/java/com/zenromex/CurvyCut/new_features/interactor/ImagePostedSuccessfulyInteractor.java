/*
 * Single callback with no arguments, named for a completed image post.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface ImagePostedSuccessfulyInteractor {
    void onImagePostedSuccessfully();
}
