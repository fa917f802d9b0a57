/*
 * Loads one page of the community list for the trainer and hands it to a
 * GetCommunityListInteractor. The token and trainer id come from preferences, and the request asks
 * for ten entries per page. The callback parses SugaryCommunityListResponse and routes on its
 * success flag to OnSuccess or onError.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetCommunityListInteractor;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSuggaryCommListPresenter {

    public void getSugaryCommList(Context context, String userId, String page, GetCommunityListInteractor getCommunitySearchListInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);


        // The page argument is sent as given with a fixed size of "10", smaller than the fifty
        // used by the follower, following and comment lists. Missing preference keys are sent as
        // empty strings.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getSugaryCommList(token, trainerId, page, "10");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so the single read feeds both the log and
                        // the Gson parse.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("GEt SearchUSers====", jsonObject);

                        // An empty body makes Gson return null, and the success check below then
                        // throws into the catch.
                        SugaryCommunityListResponse getSearchListResponse = gson.fromJson(jsonObject, SugaryCommunityListResponse.class);

                        if (getSearchListResponse.getSuccess()) {
                            getCommunitySearchListInteractor.OnSuccess(getSearchListResponse);
                        } else {
                            // A 2xx reply with success false forwards the server's error text
                            // unchanged.
                            getCommunitySearchListInteractor.onError(getSearchListResponse.getError());
                        }
                    } else {
                        getCommunitySearchListInteractor.onError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Any exception here is only printed, so the interactor gets neither callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    // onFailure runs when no HTTP response arrives. Timeouts get a connection
                    // hint, and all other failures get a generic message.
                    getCommunitySearchListInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getCommunitySearchListInteractor.onError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

}
