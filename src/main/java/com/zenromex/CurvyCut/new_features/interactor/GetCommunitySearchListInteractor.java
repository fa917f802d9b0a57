/*
 * Search results arrive by one of two success callbacks: one gives the whole
 * GetSugaryCommSearchListResponse, and the other gives an ArrayList of
 * GetSugaryCommSearchDataResponse items paired with a list of strings. Failure delivers an error
 * string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchListResponse;

import java.util.ArrayList;
import java.util.List;

public interface GetCommunitySearchListInteractor {
    void OnSuccess(GetSugaryCommSearchListResponse sugaryCommSearchListResponse);
    void OnSuccessArrayList(ArrayList<GetSugaryCommSearchDataResponse> sugaryCommSearchListResponse, List<String> test);
    void onError(String error);
}
