package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;

/**
 * Three callbacks: a plan update request carrying a PlansBean with a plan id and name, success
 * with no arguments, and failure with an error string.
 */
public interface UpdateUserPlanInteractor {
    void updateUserPlan(ChooseProgramBean.PlansBean plansBean, String planId, String planName);

    void updateUserPlanSuccess();

    void updateUserPlanError(String error);
}
