/*
 * Loads one page of the accounts a given user follows and reports it to a
 * GetFollowingListInteractor. The request carries the user id, session token, page number and a
 * fixed page size of fifty, and it is enqueued. Its callback parses GetFollowingListResponse and
 * checks isSuccess before choosing OnSuccess or onError.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetFollowingListInteractor;
import com.zenromex.CurvyCut.new_features.model.GetFollowingListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFollowingListPresenter {

    public void getFollowing(Context context, String userid, String pageNumber, GetFollowingListInteractor getFollowerListInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        // The page size is the literal "50", and pageNumber is passed through unchanged. The token
        // is an empty string when none is stored.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getFollowing(userid, token, pageNumber, "50");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so the single read serves both logging and
                        // parsing.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("GEt PROFILE====", jsonObject);

                        // An empty body makes Gson return null, so the isSuccess check then throws
                        // into the catch below.
                        GetFollowingListResponse getFollowerListResponse = gson.fromJson(jsonObject, GetFollowingListResponse.class);

                        if (getFollowerListResponse.isSuccess()) {
                            getFollowerListInteractor.OnSuccess(getFollowerListResponse);
                        } else {
                            // A 2xx reply with success false forwards the server's own error text.
                            getFollowerListInteractor.onError(getFollowerListResponse.getError());
                        }
                    } else {
                        getFollowerListInteractor.onError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Any exception is only printed, which leaves the interactor without a
                    // callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    // A timeout gets a connection hint, and other transport failures get a generic
                    // retry message.
                    getFollowerListInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getFollowerListInteractor.onError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }


}
