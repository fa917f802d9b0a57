/*
 * Fetches the before/after image filter list for the signed-in trainer and hands the parsed result
 * to a GetBeforeAfterFilterInteractor. The call is enqueued, so the method returns at once and the
 * interactor hears back later through its success or error method. If parsing or the interactor
 * throws inside the callback, the interactor hears nothing.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetBeforeAfterFilterInteractor;
import com.zenromex.CurvyCut.new_features.model.BeforeAfterImagesListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBeforeAfterFiltersPresenter {
    public void getBeforeAfterFilter(Context context, GetBeforeAfterFilterInteractor getBeforeAfterFilterInteractor) {
        // This presenter reads the token from the trainer_token preference key, where the others
        // read token. Missing keys fall back to empty strings.
        String trainerToken = PreferenceConnector.readString("trainer_token", "", context);
        String trainerID = PreferenceConnector.readString("trainerId", "", context);
        String userID = PreferenceConnector.readString("user_id", "", context);

        // Only the trainer token and trainer id are sent, and the request has no paging.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getBeforeAfterFilters(trainerToken, trainerID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so it is read once and the same text is both
                        // logged and parsed.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("========getBeforeAfterFilter====", jsonObject);

                        // Gson maps the JSON onto BeforeAfterImagesListResponse. An empty body
                        // makes Gson return null, and the success check below then throws into the
                        // catch.
                        BeforeAfterImagesListResponse beforeAfterImagesListResponse = gson.fromJson(jsonObject, BeforeAfterImagesListResponse.class);

                        // When success is false, or the HTTP status is not 2xx, the error callback
                        // fires.
                        if (beforeAfterImagesListResponse.getSuccess()) {
                            getBeforeAfterFilterInteractor.OnSuccessBeforeAfterFilter(beforeAfterImagesListResponse);
                        } else {
                            getBeforeAfterFilterInteractor.onErrorBeforeAfterFilter("Something went wrong. Please try again later.");
                        }
                    } else {
                        getBeforeAfterFilterInteractor.onErrorBeforeAfterFilter("Something went wrong. Please try again later.");
                    }

                } catch (Exception e) {
                    // Any exception from parsing or from the interactor is only printed, which
                    // leaves the interactor without a callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The null check lets a caller pass no interactor without a crash when the network
                // fails. Timeouts get a connection hint, and other failures get a generic retry
                // message.
                if (getBeforeAfterFilterInteractor != null) {
                    if (t instanceof SocketTimeoutException) {
                        getBeforeAfterFilterInteractor.onErrorBeforeAfterFilter("Internet is taking more time then usual. Please check your internet connection and try again.");
                    } else {
                        getBeforeAfterFilterInteractor.onErrorBeforeAfterFilter("Something went wrong with the connection. Please try again later.");
                    }
                }

            }
        });
    }
}
