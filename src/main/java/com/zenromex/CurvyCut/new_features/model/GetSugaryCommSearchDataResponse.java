package com.zenromex.CurvyCut.new_features.model;

/**
 * One user found by the community search.
 */
public class GetSugaryCommSearchDataResponse {
    private String _id;
    private SugaryCommunityProfileResponse profile;

    /**
     * User id; it is matched against the answer's following list for the follow state.
     */
    public String get_id() {
        return _id;
    }

    public SugaryCommunityProfileResponse getProfile() {
        return profile;
    }
}
