/*
 * Event naming a subscription plan by int code: 1 is monthly, 2 quarterly and 3 annual. The
 * constructor copies only those three values. Any other input leaves plan at its default of 0.
 */
package com.zenromex.CurvyCut.events;

public class TickSubscribedPlanEvent {

    public static final int MONTHLY_PLAN = 1;
    public static final int QUARTERLY_PLAN = 2;
    public static final int ANNUALLY_PLAN = 3;
    public int plan;

    public int getPlan() {
        return plan;
    }

    public TickSubscribedPlanEvent(int plan) {
        switch (plan) {
            case 1:
                this.plan = MONTHLY_PLAN;
                break;

            case 2:
                this.plan = QUARTERLY_PLAN;
                break;

            case 3:
                this.plan = ANNUALLY_PLAN;
                break;
        }
    }
}
