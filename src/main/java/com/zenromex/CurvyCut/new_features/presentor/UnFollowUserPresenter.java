/*
 * Ends a follow link between the signed-in user, whose id and token are read from preferences, and
 * another user. unfollow and deleteRequest make the same unfollow_user call with the two ids in
 * opposite order. Both report through FollowUserInteractor: success passes a label string, and a
 * non-2xx status or a transport error passes a message. Neither one inspects the reply content, so
 * any 2xx status counts as success.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnFollowUserPresenter {


    /**
     * Passes the stored user id first and user_id second. deleteRequest uses the reverse order.
     */
    public void unfollow(Context context, final String user_id, final FollowUserInteractor followUserInteractor)
    {


        final String token = PreferenceConnector.readString("token","", context);
        PreferenceConnector.readString("trainerId","", context);
        final String user_id_follow = PreferenceConnector.readString("user_id","", context);
        Call<ResponseBody> temp = ApiClient.getInstance().getApiService().unfollow_user(user_id_follow,user_id,token);
        temp.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString;
                try {
                    // The body is read before the success callback. If reading it throws, neither
                    // callback runs and the exception is only printed.
                    if(response.isSuccessful())
                    {
                        responseString = response.body().string();
                        followUserInteractor.OnFollowSuccess("follow");
                        AppConstants.showLog("GEt PROFILE====",responseString);
                    }
                    else {
                        followUserInteractor.onFollowError("Something went wrong");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message, and all other transport errors get one generic
                // message.
                if (t instanceof SocketTimeoutException) {
                    followUserInteractor.onFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    followUserInteractor.onFollowError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }
    /**
     * Same request as unfollow with the ids swapped: user_id goes first and the stored user id
     * second. Success is reported with the label "unfollow" instead of "follow".
     */
    public void deleteRequest(final Context context, final String user_id, final FollowUserInteractor followUserInteractor)
    {


        final String token = PreferenceConnector.readString("token","", context);
        PreferenceConnector.readString("trainerId","", context);
        final String user_id_follow = PreferenceConnector.readString("user_id","", context);
        Call<ResponseBody> temp = ApiClient.getInstance().getApiService().unfollow_user(user_id,user_id_follow,token);
        temp.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                new Gson();
                try {
                    if(response.isSuccessful())
                    {
                        // The body is read and thrown away. A read error stops the success
                        // callback and is only printed.
                        response.body().string();
                        followUserInteractor.OnFollowSuccess("unfollow");
                    }
                    else {
                        followUserInteractor.onFollowError("Something went wrong");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    followUserInteractor.onFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    followUserInteractor.onFollowError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }



    /**
     * Builds {"trainer_id", "userfollow": {follower, following}}. A JSONException keeps the keys
     * put so far.
     */
    private JSONObject creatJson(String trainerId, String follower, String following) {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("trainer_id", trainerId);
            params.put("follower", follower);
            params.put("following", following);
            jsonObject.put("userfollow", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
