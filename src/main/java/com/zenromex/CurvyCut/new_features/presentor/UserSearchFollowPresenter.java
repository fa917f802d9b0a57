/*
 * Sends a follow request. The stored user_id and a target id go into a userfollow object, which is
 * posted with the session token. The outcome is reported to UserSearchFollowUserInteractor.
 * Success passes "follow", so a callback shared with the unfollow presenter, which passes
 * "unfollow", can tell the two apart.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.UserSearchFollowUserInteractor;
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

public class UserSearchFollowPresenter {

    /**
     * followerId is the user to be followed: it is sent as "following", while the stored user_id
     * is sent as "follower". Empty strings are sent when nothing is stored.
     */
    public void follow(final Context context, String followerId, final UserSearchFollowUserInteractor followUserInteractor) {
          String token =      PreferenceConnector.readString("token", "", context);;
          String trainerId = PreferenceConnector.readString("trainerId","",context);;
          String userId = PreferenceConnector.readString("user_id","",context);;


        // The argument order matters: trainerId, then the current user's id, then the target id.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().follow_user(
                token,
                RequestBody.create(MediaType.parse("application/json"), creatJson(trainerId,userId,followerId).toString())

        );

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {

                    // Only the HTTP status decides success; the body is read just for logging. A
                    // read failure is printed by the catch below, and no callback runs.
                    if (response.isSuccessful()) {
                        String responseString = response.body().string();
                        followUserInteractor.OnUserSearchSuccess("follow");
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
     * Builds {"trainer_id": trainerId, "userfollow": {"follower": email, "following":
     * followEmail}}. In follow, email receives the stored user id and followEmail the target id.
     */
    private JSONObject creatJson(String trainerId, String email,String followEmail) {
        JSONObject object = new JSONObject();
        JSONObject followObj= new JSONObject();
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
