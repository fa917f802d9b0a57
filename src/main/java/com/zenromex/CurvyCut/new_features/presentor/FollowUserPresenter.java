/*
 * Sends a follow request for another user to the server and reports the outcome to a
 * FollowUserInteractor. Both public methods read the session token, trainer id and current user id
 * from preferences, build the same JSON body with creatJson and post it through follow_user. The
 * call is enqueued, so each method returns at once and the result arrives later in a callback. The
 * two methods differ only in the label passed to OnFollowSuccess: follow passes "unfollow" and
 * resendRequest passes "follow".
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowUserPresenter {

    public void follow(Context context, String followingUser_id, FollowUserInteractor getFollowerListInteractor) {
        // Missing preference keys fall back to empty strings, so the request still goes out with a
        // blank token or ids rather than failing locally.
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);

        String user_ID = PreferenceConnector.readString("user_id", "", context);


        // The body is the JSON text from creatJson, e.g. trainer "7", user "12" and target "40"
        // give trainer_id "7" plus a userfollow object with follower "12" and following "40"; the
        // token is passed as a separate argument.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().follow_user(token, RequestBody.create(MediaType.parse("application/json"), creatJson(trainerId, user_ID, followingUser_id).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and consumes it, so it can be read only
                        // once. The text is only logged, and any 2xx status counts as success
                        // without a success flag in the body being checked.
                        String jsonObject = response.body().string();

                        getFollowerListInteractor.OnFollowSuccess("unfollow");
                        AppConstants.showLog("GEt PROFILE====", jsonObject);

                    } else {
                        // A non-2xx status reports a fixed message, and the body is not read.
                        getFollowerListInteractor.onFollowError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Exceptions here, such as a null body or a throw from the interactor, are
                    // only printed, so the interactor then gets no callback at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure runs when no HTTP response arrives. A timeout gets a message asking
                // the user to check the connection, and every other failure gets the generic one.
                if (t instanceof SocketTimeoutException) {
                    getFollowerListInteractor.onFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getFollowerListInteractor.onFollowError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    public void resendRequest(Context context, String followingUser_id, FollowUserInteractor getFollowerListInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);

        String user_ID = PreferenceConnector.readString("user_id", "", context);


        // Same request as follow, with an identical body built from the same preference values.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().follow_user(token, RequestBody.create(MediaType.parse("application/json"), creatJson(trainerId, user_ID, followingUser_id).toString()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        String jsonObject = response.body().string();

                        // The only difference from follow: success is reported with the label
                        // "follow".
                        getFollowerListInteractor.OnFollowSuccess("follow");
                        AppConstants.showLog("GEt PROFILE====", jsonObject);

                    } else {
                        getFollowerListInteractor.onFollowError("Something went wrong");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    getFollowerListInteractor.onFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getFollowerListInteractor.onFollowError("Something went wrong with the connection. Please try again later.");
                }
            }
        });

    }

    /**
     * Builds the request body with trainer_id at the top level and a nested userfollow object that
     * pairs follower (the current user) with following (the target). org.json drops a key whose
     * value is null, so a null target id leaves following out of the body.
     */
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
