/*
 * Holds the plan list answer as nested static classes that follow the JSON nesting of answer,
 * plans and weeks, each with getters only.
 */
package com.zenromex.CurvyCut.recipetab;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the nutrition plan call: {success, error, plans: [{label, nutritionplan_weeks: [{_id}]}]}.
 */
public class NutritionPlanResponseBean {
    /**
     * A primitive, so it stays false when never set, and such an answer reads as a failure.
     */
    private boolean success;
    private String error;
    private List<PlansBean> plans;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    public static class PlansBean {
        private String label;
        /**
         * Each week carries only its id here. The list is never initialised, so it is null when
         * not set; check it before counting weeks.
         */
        private ArrayList<NutritionplanWeeksBean> nutritionplan_weeks;

        public String getLabel() {
            return label;
        }

        public ArrayList<NutritionplanWeeksBean> getNutritionplan_weeks() {
            return nutritionplan_weeks;
        }

        public static class NutritionplanWeeksBean {
            private String _id;

            public String get_id() {
                return _id;
            }
        }
    }
}
