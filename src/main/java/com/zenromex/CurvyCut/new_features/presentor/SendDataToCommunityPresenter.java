/*
 * Posts a community update as one multipart request: an optional image file plus text parts for
 * weight, status, caption, audience, the fixed type "post", and the stored user and trainer ids.
 * Nothing is sent when send is false. The reply goes to a SendPicToCommInteractor. OnSuccess fires
 * when "success" is true. onError receives the server's "error" text, a generic message for a
 * non-2xx status, or a timeout or connection message.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.util.Log;

import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.SendPicToCommInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendDataToCommunityPresenter {


    public void sendDataToComm(Context context, String image, String weight, String status, String caption, String publishTo, Boolean send, final SendPicToCommInteractor sendPicToCommInteractor) {
        // send is a boxed Boolean, so a null value throws NullPointerException when it is unboxed
        // here.
        if (send) {
            MultipartBody.Part filePart = null;
            // image must be non-null because equals is called on it. An empty path leaves filePart
            // null, and Retrofit omits a null part, so the post goes out as text only.
            if (!image.equals("")) {
                File file = new File(image);
                Log.i("Register", "Multipart file " + file.getName());
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
                filePart = MultipartBody.Part.createFormData("image", file.getName(), fileReqBody);
            }

            // Missing preferences fall back to empty strings, which are sent as empty text parts.
            String token = PreferenceConnector.readString("token", "", context);
            String trainer_id = PreferenceConnector.readString("trainerId", "", context);
            String user_id = PreferenceConnector.readString("user_id", "", context);
            Map<String, RequestBody> textData = new HashMap<>();

            textData.put("weight", RequestBody.create(MediaType.parse("multipart/form-data"), weight));
            textData.put("status", RequestBody.create(MediaType.parse("multipart/form-data"), status));
            textData.put("caption", RequestBody.create(MediaType.parse("multipart/form-data"), caption));
            textData.put("publishTo", RequestBody.create(MediaType.parse("multipart/form-data"), publishTo));
            textData.put("user_id", RequestBody.create(MediaType.parse("multipart/form-data"), user_id));
            // "type" is always "post" for this request; the caller cannot change it.
            textData.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), "post"));
            textData.put("trainer_id", RequestBody.create(MediaType.parse("multipart/form-data"), trainer_id));

            ApiClient.getInstance().getApiService().sendPicToComm(token, filePart, textData).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful()){
                            String res = response.body().string();
                            JSONObject jsonObject = new JSONObject(res);
                            // Here "success" is read without a has check, so the reply is expected
                            // to carry that key.
                            if (jsonObject.getBoolean("success")) {
                                sendPicToCommInteractor.OnSuccess();

                            } else {
                                // The server's own "error" text is passed on; if that key is
                                // missing, getString throws JSONException instead.
                                sendPicToCommInteractor.onError( jsonObject.getString("error"));
                            }
                        }else{
                            sendPicToCommInteractor.onError( "Something went wrong");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A timeout gets the connection-check message; every other transport failure
                    // gets the general retry message.
                    if (t instanceof SocketTimeoutException) {
                        sendPicToCommInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                    } else {
                        sendPicToCommInteractor.onError("Something went wrong with the connection. Please try again.");
                    }
                }
            });
        }
    }
}
