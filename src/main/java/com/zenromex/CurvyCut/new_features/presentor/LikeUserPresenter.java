/*
 * Sends a like or unlike for one post as a JSON body with the stored token, and reports the
 * outcome to a LikeUnlikeInteractor. Any HTTP 2xx counts as success, and the response body is
 * logged without being parsed.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.LikeUnlikeInteractor;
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

public class LikeUserPresenter {

    public void likeUnlikeUser(Context context, String postId, boolean like,  final LikeUnlikeInteractor likeUnlikeInteractor) {
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);
        String userID = PreferenceConnector.readString("user_id","",context);

        // The object from creatJson is serialized with toString and wrapped as an application/json
        // request body.
        ApiClient.getInstance()
                .getApiService()
                .likePost(token,RequestBody.create(MediaType.parse("application/json"), creatJson(userID,postId,like).toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // Success is decided by HTTP status alone, since no field of the body
                            // is checked.
                            if (response.isSuccessful()){

                                String responsee = response.body().string();
                                // onLikeSuccess fires before the body is logged, so a later
                                // failure while logging still leaves the success reported.
                                likeUnlikeInteractor.onLikeSuccess();
                                AppConstants.showLog("GEt PROFILE====", responsee);

                            } else {
                                // A non-2xx status reports a generic message through
                                // onLikeFailure.
                                likeUnlikeInteractor.onLikeFailure("Something went wrong");
                            }
                        } catch (Exception e){
                            // An exception here is only printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A timeout and other connection failures get different messages, both
                        // through onLikeFailure.
                        if (t instanceof SocketTimeoutException) {
                            likeUnlikeInteractor.onLikeFailure("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            likeUnlikeInteractor.onLikeFailure("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });
    }

    /**
     * Builds {"post_id": postId, "like": like}. like is stored as a JSON boolean, not as a string.
     */
    private JSONObject creatJson(String userId, String postId, boolean like) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("post_id", postId);
            jsonObject.put("like", like);


        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned and sent.
            e.printStackTrace();
        }
        return jsonObject;
    }

}
