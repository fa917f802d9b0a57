/*
 * Sends an unfollow request for the stored user and a target id. It reports through the same
 * UserSearchFollowUserInteractor as the follow presenter, but tags success with "unfollow". Unlike
 * follow, the user id, target id and token go as three separate call arguments, and no JSON body
 * is built for the call.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.UserSearchFollowUserInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSearchUnFollowUserPresenter {
    /**
     * followerId is the user to stop following. Nothing is sent in a request body.
     */
    public void unfollow(final Context context, String followerId, final UserSearchFollowUserInteractor
            followUserInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);
        // The order passed is userId, followerId, token.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().unfollow_user(
                userId,
                followerId, token);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {

                    // Only the HTTP status decides success. The body is read just for the log line
                    // after the callback.
                    if (response.isSuccessful()) {
                        String responseString = response.body().string();
                        followUserInteractor.OnUserSearchSuccess("unfollow");
                        AppConstants.showLog("GEt PROFILE====", responseString);
                    } else {
                        followUserInteractor.onUserSearchFollowError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message; all other transport failures get a generic one.
                if (t instanceof SocketTimeoutException) {
                    followUserInteractor.onUserSearchFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    followUserInteractor.onUserSearchFollowError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }


    /**
     * Builds the same userfollow shape as the follow presenter: {"trainer_id": trainerId,
     * "userfollow": {"follower": email, "following": followEmail}}.
     */
    private JSONObject creatJson(String trainerId, String email, String followEmail) {
        JSONObject object = new JSONObject();
        JSONObject followObj = new JSONObject();
        try {
            object.put("trainer_id", trainerId);
            followObj.put("follower", email);
            followObj.put("following", followEmail);
            object.put("userfollow", followObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
