/*
 * Wraps a user record (id, email, trainer flag and a nested GetUserProfileBean) with plain
 * accessors. Its toString chains into the profile's own toString.
 */
package com.zenromex.CurvyCut.new_features.model;

public class GetUserProfileUserResponse {
    private String _id = "";
    private String email = "";
    /**
     * This field is public and also reachable through getProfile and setProfile, so code may set
     * it either way. It stays null until it is set.
     */
    public GetUserProfileBean profile;
    private boolean is_trainer;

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

    public GetUserProfileBean getProfile() {
        return profile;
    }

    public void setProfile(GetUserProfileBean profile) {
        this.profile = profile;
    }

    public boolean isIs_trainer() {
        return is_trainer;
    }

    public void setIs_trainer(boolean is_trainer) {
        this.is_trainer = is_trainer;
    }

    @Override
    public String toString() {
        // The profile is printed through its own toString, or as null when no profile is set.
        return "GetUserProfileUserResponse{" +
                "_id='" + _id + '\'' +
                ", email='" + email + '\'' +
                ", is_trainer=" + is_trainer +
                ", profile=" + profile +
                '}';
    }
}
