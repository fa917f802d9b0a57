/*
 * Sends a post action to the server through the Retrofit service, with the stored token and a JSON
 * body from creatJson, then maps the outcome onto DeletePostCallback. enqueue makes the call
 * asynchronous, so deletePost returns at once and the callback fires later. A successful answer
 * with success true goes to onDeleteSucess; every other outcome goes to onDeleteError with a
 * message.
 */
package com.zenromex.CurvyCut.webservice;

import android.content.Context;

import com.zenromex.CurvyCut.interactor.DeletePostCallback;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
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

/**
 * Reports, deletes or blocks a community post and hands the action back to the caller on success.
 */
public class DeletePostPresenter {

    /**
     * action is "report", "delete" or "block"; userId is the post owner's id (the user blocked on
     * "block"). On success the same action word goes to onDeleteSucess.
     */
    public void deletePost(Context context, String postId, final DeletePostCallback deletePostCallback, final String action, String userId) {
        // A missing token becomes an empty string rather than null, and the request is still sent
        // with it.
        String token = PreferenceConnector.readString("token", "", context);

        ApiClient.getInstance().getApiService().deletePost(token, RequestBody.create(MediaType.parse("application/json"), creatJson(postId, action, userId).toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read once as text and then parsed. A null body or text that
                        // is not JSON throws into the catch below and is reported as the generic
                        // error.
                        JSONObject result = new JSONObject(response.body().string());
                        // optBoolean gives false when success is missing, so such an answer counts
                        // as an error.
                        if (result.optBoolean("success")) {
                            deletePostCallback.onDeleteSucess(action);
                        } else {
                            // Uses the server's error text and falls back to the generic message
                            // when there is no error key.
                            deletePostCallback.onDeleteError(result.optString("error", "Something went wrong"));
                        }
                    } else {
                        deletePostCallback.onDeleteError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This also runs if onDeleteSucess itself throws, so the caller can then get
                    // an error after the success call.
                    deletePostCallback.onDeleteError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message; every other transport failure gets the generic
                // connection message.
                if (t instanceof SocketTimeoutException) {
                    deletePostCallback.onDeleteError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    deletePostCallback.onDeleteError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    /**
     * Builds {"post_id": ..., "action": ..., "user_id": ...}.
     */
    private JSONObject creatJson(String postId, String action, String userId) {
        // In org.json, putting a null value removes that key, so a null postId, action or userId
        // is left out of the body. A JSONException is only logged, and the object is returned with
        // whatever keys were already set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", postId);
            jsonObject.put("action", action);
            jsonObject.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
