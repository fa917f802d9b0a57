/*
 * Reports an outcome: success delivers a ChooseProgramBean, and failure delivers an error string
 * instead.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;

public interface ChooseProgramInteractor {
    void chooseProgramSuccess(ChooseProgramBean chooseProgramBean);

    void chooseProgramError(String error);
}
