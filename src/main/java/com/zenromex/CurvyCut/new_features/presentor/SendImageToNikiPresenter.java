/*
 * Sends a before-and-after photo to the trainer as one multipart request. It carries an optional
 * image file, the stored trainer id, user id and user name, and the caller's before and after
 * weight, week and date strings. The reply is read whatever the HTTP status. A JSON body with
 * "success" true gives OnFollowSuccess with a fixed congratulation message. A null body, a missing
 * or false "success", a read or parse failure, or a transport failure each give onFollowError on
 * the FollowUserInteractor.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.util.Log;

import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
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

public class SendImageToNikiPresenter {



    ///--------------- Before and after photo to the trainer ---------------------

    public void sendImageToNiki(Context context, String image, String before_weight, String before_date, String before_week, String after_weight, String after_date, String after_week, final FollowUserInteractor mInteractor) {
        MultipartBody.Part filePart=null;
        // image must be non-null because equals is called on it; an empty path sends the text
        // parts without any image part.
        if (!image.equals("")) {
            File file = new File(image);
            Log.i("Register", "Multipart file " + file.getName());
            // The part is named "image" and carries the file name. OkHttp reads the file only when
            // the request body is written, so it must still exist then.
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
            filePart = MultipartBody.Part.createFormData("image", file.getName(), fileReqBody);
        }

        // Each preference falls back to an empty string, which is then sent as an empty text part.
        String token = PreferenceConnector.readString("token", "", context);
        String trainer_id = PreferenceConnector.readString("trainerId", "", context);
        String user_id = PreferenceConnector.readString("user_id", "", context);
        Map<String, RequestBody> textData = new HashMap<>();

        textData.put("trainer_id", RequestBody.create(MediaType.parse("multipart/form-data"), trainer_id));
        textData.put("user_id", RequestBody.create(MediaType.parse("multipart/form-data"), user_id));
        // The username is read from the same preference key that sign-in and RestartPlanPresenter
        // fill with the profile name.
        textData.put("username", RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceConnector.readString("user_name", "", context)));
        // The before and after values are sent exactly as given, each as its own text part;
        // nothing here checks or formats them.
        textData.put("before_weight", RequestBody.create(MediaType.parse("multipart/form-data"), before_weight));
        textData.put("before_week", RequestBody.create(MediaType.parse("multipart/form-data"), before_week));
        textData.put("before_date", RequestBody.create(MediaType.parse("multipart/form-data"), before_date));

        textData.put("after_weight", RequestBody.create(MediaType.parse("multipart/form-data"), after_weight));
        textData.put("after_week", RequestBody.create(MediaType.parse("multipart/form-data"), after_week));
        textData.put("after_date", RequestBody.create(MediaType.parse("multipart/form-data"), after_date));


        ApiClient.getInstance().getApiService().sendImageToTrainer(token, filePart, textData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The HTTP status is not checked. An error response usually has a null body,
                    // which is reported to the caller as an error.
                    ResponseBody body = response.body();
                    if (body == null) {
                        mInteractor.onFollowError("Something went wrong");
                        return;
                    }
                    // string() reads the body and closes it, so it is consumed exactly once.
                    String res = body.string();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("success")) {
                        // When "success" is false, the error callback fires, so the caller still
                        // gets a result.
                        if (jsonObject.getBoolean("success")) {
                            mInteractor.OnFollowSuccess("Amazing!\nYour Before and After photo has been sent directly to Jordan! Awesome job and keep at it!");
                            // Logs a fixed marker only; the success callback has already fired.
                            Log.e("SendPicToComm", "################ UPDATED ######################");
                        } else {
                            mInteractor.onFollowError("Something went wrong");
                        }
                    }else{
                        // A body that parses but has no "success" key counts as a failure.
                        mInteractor.onFollowError("Something went wrong");
                    }
                } catch (IOException e) {
                    // A read failure and malformed JSON each still reach the caller as the generic
                    // error.
                    e.printStackTrace();
                    mInteractor.onFollowError("Something went wrong");

                } catch (JSONException e) {
                    e.printStackTrace();
                    mInteractor.onFollowError("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    // A timeout gets the connection-check message; any other transport failure
                    // gets the retry-later message.
                    mInteractor.onFollowError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    mInteractor.onFollowError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }



    /**
     * Builds {"post_id", "parent_id", "text"} from the three strings. A null argument leaves its
     * key out, because org.json's put removes the mapping for a null value.
     */
    private JSONObject creatJson(String post_id, String parent_id, String text) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", post_id);
            jsonObject.put("parent_id", parent_id);
            jsonObject.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

}
