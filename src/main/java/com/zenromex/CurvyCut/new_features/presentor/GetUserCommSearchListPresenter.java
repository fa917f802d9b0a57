/*
 * Sends the same community search request as the sugary search presenter, but passes the parsed
 * GetSugaryCommSearchListResponse straight to OnSuccess with no reordering by follow state. The
 * call is asynchronous. Results and server or transport errors reach the caller only through the
 * GetCommunitySearchListInteractor.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserCommSearchListPresenter {
    /**
     * userId does not reach the server; the token, trainer id, page number and search text are
     * sent.
     */
    public void getSugaryCommSearchUser(Context context, String userId, String pageno,
                                         String search, final GetCommunitySearchListInteractor getCommunitySearchListInteractor) {

        // Empty strings are sent when these preferences are absent.
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);

        // The request is queued, and the method returns before the response arrives.
        ApiClient.getInstance()
                .getApiService()
                .getCommunitySearch(token,oldTrainerId,pageno,search)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // Any status outside 2xx is reported as a generic error without
                            // reading the body.
                            if (response.isSuccessful()){

                                // The body is read once into a string, because an OkHttp body
                                // cannot be consumed twice.
                                String responsee = response.body().string();
                                AppConstants.showLog("GEt SearchUSers====", responsee);

                                GetSugaryCommSearchListResponse getSugaryCommSearchListResponse = gson.fromJson(responsee, GetSugaryCommSearchListResponse.class);
                                // The server-side success flag is checked separately from the HTTP
                                // status, and its error text goes to onError.
                                if (getSugaryCommSearchListResponse.getSuccess()) {
                                    getCommunitySearchListInteractor.OnSuccess(getSugaryCommSearchListResponse);
                                } else {
                                    getCommunitySearchListInteractor.onError(getSugaryCommSearchListResponse.getError());
                                }
                            } else {
                                getCommunitySearchListInteractor.onError("Something went wrong");
                            }
                        } catch (Exception e){
                            // A parse failure or other exception ends up here and is printed, and
                            // no callback runs.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A socket timeout gets a message about a slow connection, and anything
                        // else gets a general connection message.
                        if (t instanceof SocketTimeoutException) {
                            getCommunitySearchListInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            getCommunitySearchListInteractor.onError("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });



    }
}
