/*
 * Reports an outcome: success with no data, or failure with an error string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface LikeUnlikeInteractor {
    void onLikeSuccess();

    void onLikeFailure(String error);
}
