/*
 * Single callback that passes two strings, a date string and an integer position.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface BeforeAfterDataInteractor {
    void data(String beforeRel, String afterRel, String date,int postion);
}
