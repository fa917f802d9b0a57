/*
 * Fetches the follow requests still pending for the signed-in user and passes them to a
 * PendingFollowerListInteractor. Only the session token is sent, because the request takes no user
 * id or paging. The enqueued call's callback parses PendingFollowerListResponse and routes on its
 * success flag: OnSuccess receives the model, and onPendingFollowerError receives the server's
 * error text. Non-2xx replies and transport failures get fixed messages instead.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.CurvyCut.new_features.model.PendingFollowerListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPendingFollowerPresenter {
    public void getPendingFollower(Context context, PendingFollowerListInteractor getFollowerListInteractor) {
        String token = PreferenceConnector.readString("token", "", context);

        // The token is an empty string when no session is stored, and the request is still sent.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getPendingFollower(token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() reads and consumes the body, so the one copy here is both
                        // logged and parsed.
                        String jsonObject = response.body().string();

                        AppConstants.showLog("GEt PROFILE====", jsonObject);

                        PendingFollowerListResponse pendingFollowerListResponse = gson.fromJson(jsonObject, PendingFollowerListResponse.class);

                        // An empty body makes Gson return null, so this check throws into the
                        // catch and no callback is made.
                        if (pendingFollowerListResponse.getSuccess()) {
                            getFollowerListInteractor.OnSuccess(pendingFollowerListResponse);

                        } else {
                            // A 2xx reply with success false forwards whatever error text the
                            // server put in the model.
                            getFollowerListInteractor.onPendingFollowerError(pendingFollowerListResponse.getError());
                        }
                    } else {
                        // A non-2xx status gets a fixed message, and its body is not read.
                        getFollowerListInteractor.onPendingFollowerError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Exceptions from parsing or from the interactor are only printed and
                    // swallowed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    // A timeout gets a hint to check the connection, and any other transport
                    // failure gets a generic retry message.
                    getFollowerListInteractor.onPendingFollowerError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getFollowerListInteractor.onPendingFollowerError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    private JSONObject creatJson(String trainerId, String UserID, String following_ID) {
        JSONObject main = new JSONObject();
        JSONObject userfollow = new JSONObject();

        try {
            main.put("trainer_id", trainerId);
            userfollow.put("follower", UserID);
            userfollow.put("following", following_ID);
            main.put("userfollow", userfollow);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return main;
    }

}
