/*
 * Two callbacks with no arguments: restart the plan, or go home.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface RestartPlanInteractor {
    void onRestartPlan();

    void gotoHome();
}
