/*
 * Holds a community user: an email, an id and a nested SugaryCommunityProfileResponse. All three
 * are null until set and are only read or replaced by the accessors.
 */
package com.zenromex.CurvyCut.new_features.model;

public class SugaryCommunityUserResponse {
    private String email;
    private SugaryCommunityProfileResponse profile;
    private String _id;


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

    public SugaryCommunityProfileResponse getProfile() {
        return profile;
    }

    public void setProfile(SugaryCommunityProfileResponse profile) {
        this.profile = profile;
    }


}
