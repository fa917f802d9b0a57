/*
 * Holds one pending follower or following entry: an id, an email and a nested
 * PendingFollowerProfile, all null until set, each with a getter and setter.
 */
package com.zenromex.CurvyCut.new_features.model;

public class PendingFollowerFollowing {

    private String _id;
    private String email;
    private PendingFollowerProfile profile;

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

    public PendingFollowerProfile getProfile() {
        return profile;
    }

    public void setProfile(PendingFollowerProfile profile) {
        this.profile = profile;
    }

}
