/*
 * Checks a user's subscription by posting their email to the subscription service through
 * ApiSubscriptionClient. It reads the success flag and an optional endPlan_date from the JSON
 * reply. Results go to SuccessInteractor, either as onSubscriptionCheckSuccess with a flag and an
 * end date or as onSubscriptionCheckError with a message. The end date is empty when it is missing
 * or the check is negative.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.ApiSubscriptionClient;
import com.zenromex.CurvyCut.new_features.interactor.SuccessInteractor;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebUserSubscrriptionPresenter {
    /**
     * The email is the only field in the request. The outcome arrives later on the Retrofit
     * callback.
     */
    public void getSubscriptionDetails(final Context context, String email, final SuccessInteractor
            getUserProfileDataInteractor) {

        Call<ResponseBody> call = ApiSubscriptionClient.getInstance().getApiServiceSubscription().getSubscriptionData(

                RequestBody.create(MediaType.parse("application/json"), creatJson(email).toString())
        );
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {

                    if (response.isSuccessful()) {
                        String responseString = response.body().string();
                        if (responseString != null) {

                            JSONObject jsonObject = new JSONObject(responseString);
                            // If the reply has no success field, neither callback runs.
                            if (jsonObject.has("success")) {
                                // org.json's getBoolean accepts a boolean or the strings
                                // "true"/"false". Any other value throws and lands in the catch
                                // below.
                                boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    // For example, {"success":true,"endPlan_date":"X"} gives
                                    // (true, "X"), {"success":true} gives (true, ""), and
                                    // {"success":false} gives (false, "").
                                    if (jsonObject.has("endPlan_date")) {

                                        getUserProfileDataInteractor.onSubscriptionCheckSuccess(true, jsonObject
                                                .getString("endPlan_date"));
                                    } else {
                                        getUserProfileDataInteractor.onSubscriptionCheckSuccess(true, "");
                                    }
                                } else {
                                    getUserProfileDataInteractor.onSubscriptionCheckSuccess(false, "");
                                }
                            }
                        } else {
                            getUserProfileDataInteractor.onSubscriptionCheckError(response.message());
                        }
                    } else {
                        // Any non-2xx status.
                        getUserProfileDataInteractor.onSubscriptionCheckError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message; all other transport failures get a generic one.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onSubscriptionCheckError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserProfileDataInteractor.onSubscriptionCheckError("Something went wrong with the connection. Please try again later.");
                }
            }
        });

    }

    /**
     * Builds {"email": email}. A JSONException is only printed, and the object is still returned.
     */
    private JSONObject creatJson(String email) {
        JSONObject object = new JSONObject();
        JSONObject profileObj = new JSONObject();
        try {
            object.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
