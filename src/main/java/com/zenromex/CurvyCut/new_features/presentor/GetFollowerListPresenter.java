/*
 * Loads one page of followers for a given user id and reports it to a GetFollowerListInteractor.
 * The request carries the user id, session token, page number and a fixed page size, and it runs
 * asynchronously. Its callback parses GetFollowerListResponse and checks isSuccess before choosing
 * OnSuccess or onError.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetFollowerListInteractor;
import com.zenromex.CurvyCut.new_features.model.GetFollowerListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFollowerListPresenter {

    public void getFollwer(Context context, String userid, String pageNumber, GetFollowerListInteractor getFollowerListInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        // Fifty followers are requested per page. The token is the only value read from
        // preferences, and it is an empty string if none is stored.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getFollowers(userid, token, pageNumber, "50");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so it is read once and reused for the log
                        // and the parse.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("GEt PROFILE====", jsonObject);

                        GetFollowerListResponse getFollowerListResponse = gson.fromJson(jsonObject, GetFollowerListResponse.class);

                        if (getFollowerListResponse.isSuccess()) {
                            getFollowerListInteractor.OnSuccess(getFollowerListResponse);
                        } else {
                            // A 2xx reply whose success flag is false forwards the server's error
                            // text.
                            getFollowerListInteractor.onError(getFollowerListResponse.getError());
                        }
                    } else {
                        getFollowerListInteractor.onError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Exceptions from a null body, bad JSON or the interactor are printed and
                    // swallowed, so no callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    // A timeout gets its own connection hint, and any other transport failure gets
                    // a generic message.
                    getFollowerListInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getFollowerListInteractor.onError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }


}
