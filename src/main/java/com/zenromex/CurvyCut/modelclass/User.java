/*
 * Mirrors the server's user record field for field: each private field's name is the JSON key it
 * is read from, since none carries a SerializedName. The outer user is read-only apart from
 * setProfile. Profile has setters only for image, savedData, savedFavorites and workout_history,
 * so those are the values the app can change on the parsed object. Every Profile value, numbers
 * and dates included, is held as a String, and callers parse them themselves.
 */
package com.zenromex.CurvyCut.modelclass;

/**
 * Gson model of the "user" object the server returns on login, sign-up and profile calls;
 * the profile object is parsed into the nested Profile.
 */
public class User {
    /**
     * The leading underscore matches the server's key; renaming the field would leave it unfilled.
     */
    private String _id;
    private String facebook_id;
    private String google_id;
    private String trainer_id;
    private String joined_on;
    private String password;
    private String user;
    /**
     * The three flags are primitives, so an absent key reads as false rather than null.
     */
    private boolean active;
    private boolean subscribed_on;
    private boolean verified;
    /**
     * Null when the response carries no profile object; check before reading nested values.
     */
    private Profile profile;

    public String get_id() {
        return _id;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public String getTrainer_id() {
        return trainer_id;
    }

    public String getJoined_on() {
        return joined_on;
    }

    public String getPassword() {
        return password;
    }

    public String getUser() {
        return user;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSubscribed_on() {
        return subscribed_on;
    }

    public boolean isVerified() {
        return verified;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Swaps in a whole new Profile without touching the account fields above.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public static class Profile {
        private String name;
        private String email;
        private String image;
        private String gender;
        private String dob;
        /**
         * height and the weight fields are plain text; nothing here checks their format, so
         * callers must handle empty or non-numeric text before converting.
         */
        private String height;
        private String weight;
        private String starting_weight;
        private String current_weight;
        private String goal_weight;
        private String diet;
        private String fitness_level;
        private String notifications;
        private String status;
        private String subscribed_plan;
        /**
         * Plan start and end dates stay as the raw text received; no date format is enforced here.
         */
        private String startPlan_date;
        private String endPlan_date;
        private String device_type;
        private String device_token;
        private String app_version;
        /**
         * These values are kept as plain strings that callers parse themselves; savedData,
         * savedFavorites and workout_history have setters so updated text can be stored back on
         * this object.
         */
        private String savedData;
        private String savedFavorites;
        private String workout_history;
        private String latest_workout_summary;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getImage() {
            return image;
        }

        /**
         * Lets a new image value be stored on the existing object without rebuilding the profile.
         */
        public void setImage(String image) {
            this.image = image;
        }

        public String getGender() {
            return gender;
        }

        public String getDob() {
            return dob;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getStarting_weight() {
            return starting_weight;
        }

        public String getCurrent_weight() {
            return current_weight;
        }

        public String getGoal_weight() {
            return goal_weight;
        }

        public String getDiet() {
            return diet;
        }

        public String getFitness_level() {
            return fitness_level;
        }

        public String getNotifications() {
            return notifications;
        }

        public String getStatus() {
            return status;
        }

        public String getSubscribed_plan() {
            return subscribed_plan;
        }

        public String getStartPlan_date() {
            return startPlan_date;
        }

        public String getEndPlan_date() {
            return endPlan_date;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getDevice_token() {
            return device_token;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getSavedData() {
            return savedData;
        }

        public void setSavedData(String savedData) {
            this.savedData = savedData;
        }

        public String getSavedFavorites() {
            return savedFavorites;
        }

        public void setSavedFavorites(String savedFavorites) {
            this.savedFavorites = savedFavorites;
        }

        public String getWorkout_history() {
            return workout_history;
        }

        public void setWorkout_history(String workout_history) {
            this.workout_history = workout_history;
        }

        public String getLatest_workout_summary() {
            return latest_workout_summary;
        }
    }
}
