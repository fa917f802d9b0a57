/*
 * Sends a follow confirmation for one follower and reports the outcome through a
 * PublicPrivateDialogInteractor. confirmRequest reads the stored token and user id and posts the
 * JSON from creatJson. It calls OnPublicSuccess with an empty string for any 2xx reply without
 * looking at its content, and onPublicError otherwise.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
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

public class ConfirmUserRequestPresenter {


    public ConfirmUserRequestPresenter() {
    }

    public void confirmRequest(final Context context, String followerId, final PublicPrivateDialogInteractor getUserProfileDataInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);

        // Argument order matters here: creatJson receives the stored user id as following and
        // followerId as follower.
        ApiClient.getInstance().getApiService().confirmUser(token, RequestBody.create(MediaType.parse("application/json"), creatJson(userId, followerId).toString())).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    // Success depends only on the HTTP status, so a 2xx reply reports success
                    // whatever its content says.
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        getUserProfileDataInteractor.OnPublicSuccess("");
                    } else {
                        getUserProfileDataInteractor.onPublicError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers requests that got no HTTP reply at all. A timeout gets its own
                // message, separate from other connection failures.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onPublicError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserProfileDataInteractor.onPublicError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    /**
     * Wraps the pair in a userfollow object. For example, user u1 confirming f2 gives
     * {"userfollow":{"following":"u1","follower":"f2"}}.
     */
    private JSONObject creatJson(String following,String follower) {
        JSONObject mainObject = new JSONObject();
        JSONObject childObject = new JSONObject();
        try {
            childObject.put("following", following);
            childObject.put("follower", follower);
            mainObject.put("userfollow", childObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObject;
    }
}
