/*
 * Single callback that hands an ArrayList of strings to its implementer.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import java.util.ArrayList;

public interface SendChallangeUserListInteractor {
    void senderList(ArrayList<String> list);
}
