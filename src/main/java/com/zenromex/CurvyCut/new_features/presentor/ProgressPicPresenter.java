/*
 * Wraps three progress-picture calls: list, upload and delete. Each is sent asynchronously with
 * Retrofit's enqueue and answered through a ProgressPicInteractor callback. Every call reads the
 * stored "token" preference from the given Context when the call is made, falling back to an empty
 * string, so the token must already be written. The list reply is parsed with Gson into
 * GetProgressPictures and then reversed in place. Upload and delete replies are parsed with
 * org.json by their "success" and "error" keys. Transport failures are split into a timeout
 * message and a general connection message.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.ProgressPicInteractor;
import com.zenromex.CurvyCut.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.CurvyCut.new_features.model.GetProgressPictures;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressPicPresenter {


    /**
     * Fetches the current user's progress pictures with the stored token. The result arrives
     * asynchronously through an interactor callback; an exception caught in onResponse is
     * reported as an error.
     */
    public void getProgressPics(Context context, final ProgressPicInteractor progressPicInteractor) {

        // The call is enqueued, so this method returns at once; Retrofit on Android delivers
        // onResponse or onFailure later on the main thread by default.
        ApiClient.getInstance().getApiService().getUserProgressPics(PreferenceConnector.readString("token", "", context)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Gson gson = new Gson();
                GetProgressPictures progressPictures;
                try {
                    if (response.isSuccessful()) {
                        // ResponseBody.string() reads the whole body and closes it, so the body
                        // can be consumed only once; Gson then maps that JSON text onto
                        // GetProgressPictures.
                        progressPictures = gson.fromJson(response.body().string(), GetProgressPictures.class);
                        // The server list is handed over reversed, so callers get the opposite of
                        // the response order. A missing progress_pictures field makes reverse
                        // throw, and the catch below reports it as an error.
                        progressPicInteractor.onGetProgressPicSuccess(reverse(progressPictures.getProgress_pictures()));

                    } else {
                       // For a non-2xx status the body is never read; the caller gets the generic
                       // message.
                       progressPicInteractor.onProgressPicError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Catching Exception covers an IOException while reading, a Gson
                    // JsonSyntaxException on malformed JSON and a NullPointerException from a null
                    // list, so each of them still reaches the interactor as an error.
                    e.printStackTrace();
                    progressPicInteractor.onProgressPicError("Something went wrong");
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A SocketTimeoutException means connecting or reading took longer than the client
                // timeout; it gets its own message, and every other transport failure gets the
                // general one.
                if (t instanceof SocketTimeoutException) {
                    progressPicInteractor.onProgressPicError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    progressPicInteractor.onProgressPicError("Something went wrong with the connection. Please try again.");
                }

            }
        });

    }

    /**
     * Reverses the list in place by recursion and returns the same list object, not a copy. Each
     * level removes index 0, reverses the rest, then appends the removed element. For [A, B, C], A
     * is taken and [B, C] is reversed: B is taken, [C] stays as it is, and B is appended to give
     * [C, B]. Then A is appended, giving [C, B, A]. Lists of size 0 or 1 come back unchanged, and
     * a null list throws NullPointerException at size(). The recursion goes one level deep per
     * element.
     */
    public ArrayList<GetProgressPicsResponseBean> reverse(ArrayList<GetProgressPicsResponseBean> arrayList) {
        if (arrayList.size() > 1) {
            // Remove the first element of an array, and reverse what remains
            GetProgressPicsResponseBean value = arrayList.remove(0);
            reverse(arrayList);

            // Put the first element we pulled off at the end.
            arrayList.add(value);
        }
        return arrayList;
    }


    /**
     * Uploads one picture as a multipart request. The image path is turned into a part named
     * "user_image" by AppConstants.getMuliBodayPart and sent together with four text parts.
     */
    public  void  saveProgressPics(Context context, String image, final ProgressPicInteractor progressPicInteractor) {

        Map<String, RequestBody> data = new HashMap<>();

        data.put("weight", RequestBody.create(MediaType.parse("multipart/form-data"), "150 lbs"));
        data.put("privacy", RequestBody.create(MediaType.parse("multipart/form-data"), "private"));
        // The delete request also identifies a picture by a "time_stamp" field, sent in its JSON
        // body.
        data.put("time_stamp", RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.getTimeStamp()));
        data.put("date", RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.getCurrent_Date("dd-MM-yyyy HH:mm:ss")));


        // The token preference falls back to an empty string here as well, so the request still
        // goes out if it was never written.
        ApiClient.getInstance().getApiService().updateUserProgressPics(PreferenceConnector.readString("token", "", context), AppConstants.getMuliBodayPart("user_image", image), data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if(response.isSuccessful()) {
                        // The body is read once into this string; everything below parses the
                        // string, not the body.
                        String res = response.body().string();
                        JSONObject jsonObject = new JSONObject(res);
                        // A successful HTTP response without a "success" key reports a generic
                        // error. When "success" is false, a missing "error" key throws and the
                        // JSONException catch reports a generic error.
                        if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                progressPicInteractor.onPicUploadSuccess();

                            } else {
                               // When "success" is false, the server's own "error" text is passed
                               // straight to the caller.
                               progressPicInteractor.onPicUploadError(jsonObject.getString("error"));
                            }
                        } else {
                            progressPicInteractor.onPicUploadError("Something went wrong");
                        }
                    }else{
                        progressPicInteractor.onPicUploadError("Something went wrong");
                    }
                } catch (IOException e) {
                    // A read failure and unparseable JSON both end in the same generic upload
                    // error, so the caller always gets a result on these paths.
                    e.printStackTrace();
                    progressPicInteractor.onPicUploadError("Something went wrong");
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressPicInteractor.onPicUploadError("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    progressPicInteractor.onPicUploadError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    progressPicInteractor.onPicUploadError("Something went wrong with the connection. Please try again.");
                }

            }
        });
    }


    /**
     * Builds {"time_stamp": value}. With a constant key and a String value, put does not throw, so
     * the catch is not reached. A null time_stamp removes the key, because org.json's put drops
     * the mapping for a null value, and the body becomes {}.
     */
    private JSONObject createDeleteJSON(String time_stamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time_stamp", time_stamp);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject;
    }

    public void deleteProgressPic(Context context, String time_stamp, final ProgressPicInteractor progressPicInteractor) {
        // The picture is identified only by the time_stamp in the JSON body, sent as
        // application/json. The two literal "yes" arguments go to the service method together with
        // the token.
        ApiClient.getInstance().getApiService().deleteUserProgressPics(PreferenceConnector.readString("token", "", context), "yes", "yes",
                RequestBody.create(MediaType.parse("application/json"), createDeleteJSON(time_stamp).toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    if(response.isSuccessful()) {
                        String res = response.body().string();
                        JSONObject jsonObject = new JSONObject(res);
                        if (jsonObject.has("success")) {
                            // The same contract as upload: with no "success" key a generic error
                            // is reported.
                            if (jsonObject.getBoolean("success")) {
                                progressPicInteractor.onPicDeleteSuccess();
                            } else {
                                // A false "success" without an "error" key makes getString throw;
                                // the JSONException catch below then reports the generic message.
                                progressPicInteractor.onPicDeleteError(jsonObject.getString("error"));
                            }
                        } else {
                            progressPicInteractor.onPicDeleteError("Something went wrong");
                        }
                    }else{
                        progressPicInteractor.onPicDeleteError("Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // As in the upload, a read failure and malformed JSON both produce the generic
                    // delete error.
                    progressPicInteractor.onPicDeleteError("Something went wrong");
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressPicInteractor.onPicDeleteError("Something went wrong");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    // The same timeout and connection split as the other two calls, sent here to
                    // the delete error callback.
                    progressPicInteractor.onPicDeleteError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    progressPicInteractor.onPicDeleteError("Something went wrong with the connection. Please try again.");
                }

            }
        });
    }
}
