/*
 * Loads challenge plan notifications for the current user's trainer and delivers them to a
 * GetChallengeNotificationInteractor. The token and trainer id come from preferences, and the
 * request is enqueued. The callback parses the body into ChallengePlanNotificationResponse and
 * then routes on its success flag: true goes to onSuccessChallengeNotification, and false passes
 * the server's own error text to onFailureChallengeNotification.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetChallengeNotificationInteractor;
import com.zenromex.CurvyCut.new_features.model.ChallengePlanNotificationResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetChallengeNotificationPresenter {
    public void getChallengeNotifiction(Context context, GetChallengeNotificationInteractor getChallengeNotificationInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);

        // Missing preference keys become empty strings, which are sent as they are.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getChallengeNoti(token, trainerId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() reads and consumes the body, so the text is kept in this local
                        // for both logging and parsing.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("GEt SearchUSers====", jsonObject);

                        ChallengePlanNotificationResponse challengePlanNotificationResponse = gson.fromJson(jsonObject, ChallengePlanNotificationResponse.class);

                        if (challengePlanNotificationResponse.getSuccess()) {
                             getChallengeNotificationInteractor.onSuccessChallengeNotification(challengePlanNotificationResponse);
                        } else {
                              // A 2xx reply with success false forwards the server's error text
                              // rather than a fixed message.
                              getChallengeNotificationInteractor.onFailureChallengeNotification(challengePlanNotificationResponse.getError());
                        }
                    } else {
                          getChallengeNotificationInteractor.onFailureChallengeNotification("Something went wrong");
                    }

                } catch (Exception e) {
                    // Exceptions from a null or malformed body, or from the interactor itself, are
                    // printed and swallowed, so no callback follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure runs when no HTTP response arrives. A timeout gets a connection hint,
                // and anything else gets a generic retry message.
                if (t instanceof SocketTimeoutException) {
                      getChallengeNotificationInteractor.onFailureChallengeNotification("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                      getChallengeNotificationInteractor.onFailureChallengeNotification("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }
}
