/*
 * Loads one page of the user's community list with the stored session and hands the parsed
 * UserCommunityListResponse to a GetUserCommunityListInteractor, or hands it an error message
 * instead. The request is asynchronous, so getUserCommList returns before either callback runs.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetUserCommunityListInteractor;
import com.zenromex.CurvyCut.new_features.model.UserCommunityListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserCommListPresenter {
    public void getUserCommList(Context context, String userId, String pageno,
                                         final GetUserCommunityListInteractor getCommunitySearchListInteractor) {

        // Both values default to an empty string when they were never stored.
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);
        String page = pageno;

        // pageno is forwarded unchanged, and the last argument is always the constant "10",
        // whatever the caller passes.
        ApiClient.getInstance()
                .getApiService()
                .getUserCommList(token,oldTrainerId,page,"10")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // Non-2xx statuses skip parsing and report a generic message.
                            if (response.isSuccessful()){

                                String responsee = response.body().string();
                                AppConstants.showLog("User Community************====", responsee);

                                // The local variable has the same name as its class, so the calls
                                // below resolve to this instance and not to static members.
                                UserCommunityListResponse UserCommunityListResponse = gson.fromJson(responsee,UserCommunityListResponse.class);
                                // The server's success flag decides which callback runs, even
                                // after an HTTP 2xx.
                                if (UserCommunityListResponse.getSuccess()) {
                                    getCommunitySearchListInteractor.OnSuccess(UserCommunityListResponse);
                                } else {
                                    getCommunitySearchListInteractor.onError(UserCommunityListResponse.getError());
                                }
                            } else {
                                getCommunitySearchListInteractor.onError("Something went wrong");
                            }
                        } catch (Exception e){
                            // Exceptions from reading or parsing are only printed, so the
                            // interactor is not told.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Timeouts are told apart from other transport failures so that each gets
                        // a different message.
                        if (t instanceof SocketTimeoutException) {
                            getCommunitySearchListInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            getCommunitySearchListInteractor.onError("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });



    }

}
