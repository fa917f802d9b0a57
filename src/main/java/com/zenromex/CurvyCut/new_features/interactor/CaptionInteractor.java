/*
 * Single callback that hands one string value to its implementer.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface CaptionInteractor {
    void captionVal(String val);
}
