/*
 * Read-only Gson model of the program list; only a plan's selection flag can change after parsing.
 * PlansBean is reused for challenge info in other responses, so renaming its fields affects those
 * too. Every PlansBean string defaults to empty text, so display code can use it when a key is
 * missing.
 */
package com.zenromex.CurvyCut.new_features.model;

import java.util.List;

/**
 * Answer of the plans call: {success, error, plans: [...]}.
 */
public class ChooseProgramBean {
    /**
     * A primitive, so an absent key reads as false.
     */
    private boolean success;
    private String error;
    /**
     * Null when the key is absent; check it before iterating.
     */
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

    /**
     * One program; also the challenge_info of challenge posts and notifications.
     * isSelected is set on the device only.
     */
    public static class PlansBean {
        private String _id = "";
        private String label = "";
        private String description = "";
        private String type = "";
        /**
         * weeks and days are counts held as text; convert them before doing arithmetic.
         */
        private String weeks = "";
        private String days = "";
        private String image = "";
        private String secondary_image = "";
        private String images = "";
        private String modified_date = "";
        private String trainer_id = "";
        private String product_stripe_sku = "";
        /**
         * Marks a challenge program; false when the key is absent.
         */
        private boolean challenge;
        /**
         * Meant for setSelected to store a row's selection, though a JSON key named isSelected
         * would also fill it during parsing.
         */
        private boolean isSelected;

        public String get_id() {
            return _id;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public String getWeeks() {
            return weeks;
        }

        public String getDays() {
            return days;
        }

        public String getImage() {
            return image;
        }

        public String getSecondary_image() {
            return secondary_image;
        }

        public String getImages() {
            return images;
        }

        public String getModified_date() {
            return modified_date;
        }

        public String getTrainer_id() {
            return trainer_id;
        }

        public String getProduct_stripe_sku() {
            return product_stripe_sku;
        }

        public boolean isChallenge() {
            return challenge;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
