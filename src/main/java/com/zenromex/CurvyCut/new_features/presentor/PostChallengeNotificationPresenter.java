/*
 * Tells the server about a challenge by posting its id as JSON with the stored token.
 * postChallenge reports nothing back to its caller. On a 2xx response it reads the comment count
 * from the application object and logs the body.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostChallengeNotificationPresenter {

    /**
     * context is captured by the callback and used after the request completes.
     */
    public void postChallenge(Context context, String postId) {
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);
        String userID = PreferenceConnector.readString("user_id","",context);

        ApiClient.getInstance()
                .getApiService()
                .postChallengeNoti(token,RequestBody.create(MediaType.parse("application/json"), creatJson(postId).toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // Only a 2xx status leads to any action, and other statuses fall
                            // through with no effect.
                            if (response.isSuccessful()){

                                // The cast requires the application object to be a
                                // CurvyAndCutApplication. Otherwise a ClassCastException goes to
                                // the catch below, and the body is not logged.
                                CurvyAndCutApplication applicationContext = (CurvyAndCutApplication) context.getApplicationContext();
                                applicationContext.getCommentCount();
                                String responsee = response.body().string();
                                AppConstants.showLog("GEt PROFILE====", responsee);

                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Builds {"challenge_id": postId}, and on a JSONException it returns whatever was put so far.
     */
    private JSONObject creatJson(String postId) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("challenge_id", postId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
