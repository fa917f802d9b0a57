/*
 * Holds one follower entry: an id, an email, a nested GetFollowerUserProfileResponse and a trainer
 * flag, each read and replaced through plain accessors.
 */
package com.zenromex.CurvyCut.new_features.model;

public class FollowerResponse {
    /**
     * The id and email start as empty strings. The profile starts as null and is_trainer as false
     * until they are set.
     */
    String _id = "";
    String email = "";
    GetFollowerUserProfileResponse profile;
    boolean is_trainer;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public GetFollowerUserProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(GetFollowerUserProfileResponse profile) {
        this.profile = profile;
    }

    public boolean is_trainer() {
        return is_trainer;
    }

    public void setIs_trainer(boolean is_trainer) {
        this.is_trainer = is_trainer;
    }
}
