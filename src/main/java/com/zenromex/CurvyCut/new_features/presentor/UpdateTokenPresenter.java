/*
 * Sends the device token given by the caller to the server through the updateDeviceToken call,
 * with the stored "token" value passed alongside it. creatJson wraps the device token as
 * {"device_token": ...}. UpdateDeviceTokenInteractor is told of success on any 2xx status, and of
 * failure on a non-2xx status or a transport error.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.UpdateDeviceTokenInteractor;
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

public class UpdateTokenPresenter {


    /**
     * device_token goes into the JSON body, and the stored token is a separate argument. Nothing
     * is kept locally, so a retry means calling this again.
     */
    public void updateToken(Context context, String device_token, final UpdateDeviceTokenInteractor updateDeviceTokenInteractor)
    {


        final String token = PreferenceConnector.readString("token","", context);
        PreferenceConnector.readString("trainerId","", context);
        PreferenceConnector.readString("user_id","", context);
        Call<ResponseBody> temp = ApiClient.getInstance().getApiService().updateDeviceToken(token,RequestBody.create(MediaType.parse("application/json"), creatJson(device_token).toString()));
        temp.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString;
                new Gson();
                try {
                    // The body is read before the success callback. A read error means neither
                    // callback runs, and the exception is only printed.
                    if(response.isSuccessful())
                    {
                        responseString = response.body().string();
                        updateDeviceTokenInteractor.onSuccefullyUpdateToken();
                        AppConstants.showLog("GEt PROFILE====",responseString);
                    }
                    else {
                        updateDeviceTokenInteractor.onErrorUpdateToken("Something went wrong");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message, and all other transport errors share a generic
                // one.
                if (t instanceof SocketTimeoutException) {
                    updateDeviceTokenInteractor.onErrorUpdateToken("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    updateDeviceTokenInteractor.onErrorUpdateToken("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }



    /**
     * A null device_token leaves the object empty, because put with a null value stores nothing.
     * That empty object is still sent.
     */
    private JSONObject creatJson(String device_token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_token", device_token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
