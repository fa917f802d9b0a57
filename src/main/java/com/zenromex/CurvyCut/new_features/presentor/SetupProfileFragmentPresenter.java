/*
 * Sends a user's edited profile to the server and, on a success reply, copies the returned user
 * into local preferences and into the application's in-memory user. updateProfile can start two
 * independent asynchronous calls: an optional multipart image upload, whose success reply is only
 * logged, and a JSON profile update built by createJSON, whose reply drives the interactor
 * callbacks. Nothing orders the two calls against each other, so either may finish first.
 * sendPictureOnly runs the same multipart upload on its own, reports through
 * UpdateUserPlanInteractor and stores the returned image URL. Every request carries the value kept
 * in preferences under "token".
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.SetupProfileFragmentInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetupProfileFragmentPresenter {

    /**
     * Results arrive on Retrofit callbacks, not as a return value. The profile update always runs,
     * and uploadimage only adds the image upload beside it. uploadimage must be non-null because
     * it is unboxed. A connection failure of the upload also reaches
     * interactor.profileUpdtedOnServerFailed, so one call can report both a failure from the
     * upload and a success from the profile update.
     */
    public void updateProfile(Context context, final UserProfile profile, final String email, final SetupProfileFragmentInteractor interactor, Boolean uploadimage, final UpdateUserPlanInteractor updateUserPlanInteractor) {
        if (uploadimage) {
            MultipartBody.Part body = null;
            // profile.getImage() must not be null. An empty path builds no file part and leaves
            // body null. The same path is used here as a local file and is also sent as the
            // "image" value by createJSON.
            if (!profile.getImage().equals("")) {
                File file = new File(profile.getImage());
                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // MultipartBody.Part is used to send also the actual file name
                body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            }
            // add another part within the multipart request
            RequestBody fullName = RequestBody.create(MediaType.parse("text/plain"), PreferenceConnector.readString("token", "", context));
            // finally, execute the request
            Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProfileImage(body, fullName);
            // A success reply to this upload is only logged. Neither interactor is told of it;
            // only transport failures are reported.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // On a non-2xx response the body is null, so the reply is ignored here.
                        if (response.body() == null) {
                            return;
                        }
                        JSONObject responseJson = new JSONObject(response.body().string());
                        if (responseJson.has("success") && responseJson.getBoolean("success")) {
                            Log.e("ProfilePicStatus", "################ UPDATED ######################");
                        }
                    } catch (IOException e) {
                        // A read or parse error of the upload reply is only printed.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A timeout gets its own message, and every other transport error shares one
                    // generic message.
                    if (t instanceof SocketTimeoutException) {
                        interactor.profileUpdtedOnServerFailed("Internet is taking more time then usual. Please check your internet connection and try again.");
                    } else {
                        interactor.profileUpdtedOnServerFailed("Something went wrong with the connection. Please try again.");
                    }
                }
            });
        }
        // The JSON update is sent whether or not an image upload was started, and it does not wait
        // for that upload.
        JSONObject json = createJSON(profile, email, context);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiClient.getInstance().getApiService().updateUserProfile(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        String responseString = response.body().string();
                        JSONObject json = new JSONObject(responseString);
                        Gson gson = new Gson();

                        // A 2xx reply without success=true is reported to the interactor as a
                        // failure.
                        if (json.has("success") && json.getBoolean("success")) {
                            // Everything in this block is best effort. Any exception, such as
                            // getString on a missing key, jumps to the empty catch below and skips
                            // the remaining preference writes and updateUserPlanSuccess, yet
                            // profileSuccessfullyUpdtedOnServer is still called afterwards.
                            try {
                                if (json.has("user")) {
                                    JSONObject userObject = json.getJSONObject("user");
                                    if (userObject.has("profile")) {
                                        JSONObject profileObject = new JSONObject(userObject.getString("profile"));
                                        // fails when "nutrition" is missing, skipping the stored user update
                                        new JSONObject(userObject.getString("nutrition"));
                                        // These seven keys are written one at a time. If "height"
                                        // is missing, for example, name, image and the three
                                        // weights are already stored, while height and dob keep
                                        // their old values.
                                        PreferenceConnector.writeString("user_name", profileObject.getString("name"), context);
                                        PreferenceConnector.writeString("user_image", userObject.getString("image"), context);
                                        PreferenceConnector.writeString("user_starting_weight", userObject.getString("starting_weight"), context);
                                        PreferenceConnector.writeString("user_current_weight", userObject.getString("current_weight"), context);
                                        PreferenceConnector.writeString("user_goal_weight", userObject.getString("goal_weight"), context);
                                        PreferenceConnector.writeString("user_height", userObject.getString("height"), context);
                                        PreferenceConnector.writeString("user_dob", userObject.getString("dob"), context);
                                    }

                                    // Email and trainer id are written whether or not the reply
                                    // held a profile object.
                                    PreferenceConnector.writeString("user_email", userObject.getString("email"), context);
                                    PreferenceConnector.writeString("trainerId", userObject.getString("trainer_id"), context);

                                    // Gson maps the whole user object first, and then the profile
                                    // is replaced by a separate Gson mapping of the profile text.
                                    User user = gson.fromJson(userObject.toString(), User.class);
                                    String savedData = "";
                                    if (userObject.has("profile")) {
                                        user.setProfile(gson.fromJson(userObject.getString("profile"), User.Profile.class));
                                        // The saved data for the active plan is looked up under a
                                        // key built from that plan's key: for plan key K, the
                                        // profile is searched for "savedData_K". If that key is
                                        // missing, savedData stays empty and the parsed profile
                                        // keeps its own saved data.
                                        if (new JSONObject(userObject.getString("profile")).has("savedData_" + Utility.getActivePlanKey(context))) {
                                            savedData = new JSONObject(userObject.getString("profile")).getString("savedData_" + Utility.getActivePlanKey(context));
                                        }
                                    }
                                    if (!TextUtils.isEmpty(savedData)) {
                                        user.getProfile().setSavedData(savedData);
                                    }

                                    // The stored JSON copy, the application singleton and
                                    // Utility.complexReadWrite all receive the same User. The plan
                                    // interactor is told of success only after that.
                                    PreferenceConnector.writeString("user_data", new Gson().toJson(user), context);
                                    CurvyAndCutApplication.getInstance().setUser(user);
                                    Utility.complexReadWrite(user);
                                    updateUserPlanInteractor.updateUserPlanSuccess();
                                }
                            } catch (Exception e) {
                            }
                            interactor.profileSuccessfullyUpdtedOnServer(profile, email);
                        } else {
                            interactor.profileUpdtedOnServerFailed("Something went wrong. Please try again.");
                        }
                    } else {
                        // A non-2xx status passes the HTTP reason phrase to the interactor as the
                        // error.
                        interactor.profileUpdtedOnServerFailed(response.message().toString());
                    }
                } catch (IOException e) {
                    // A read or parse error of the reply body is only printed, and the interactor
                    // gets no callback for this request.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    interactor.profileUpdtedOnServerFailed("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    interactor.profileUpdtedOnServerFailed("Something went wrong with the connection. Please try again.");
                }

            }
        });
    }

    /**
     * Builds {"profile": {name, image, dob, starting_weight, current_weight, goal_weight, height},
     * "email", "token"}. On a JSONException, the keys put so far are kept and the partial object
     * is still returned.
     */
    private JSONObject createJSON(UserProfile profile, String email, Context context) {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("name", profile.getName());
            params.put("image", profile.getImage());
            params.put("dob", profile.getDob());
            params.put("starting_weight", profile.getStarting_weight());
            params.put("current_weight", profile.getCurrent_weight());
            params.put("goal_weight", profile.getGoal_weight());
            params.put("height", profile.getHeight());
            jsonObject.put("profile", params);
            jsonObject.put("email", email);
            jsonObject.put("token", PreferenceConnector.readString("token", "", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the nested profile part is logged, not the email or the token.
        Log.d("Request>>>", "createJSON: " + params.toString());
        return jsonObject;
    }

    /**
     * Uploads only the picture. Only a success reply updates the stored image URL and reports
     * success to the interactor.
     */
    public void sendPictureOnly(Context context, String path, final UpdateUserPlanInteractor interactor) {
        MultipartBody.Part body = null;
        // path must not be null. An empty path sends the request with no image part, only the
        // token part.
        if (!path.equals("")) {
            File file = new File(path);
            Log.i("Register", "Multipart file " + file.getName());
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // MultipartBody.Part is used to send also the actual file name
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        // add another part within the multipart request
        RequestBody fullName = RequestBody.create(MediaType.parse("text/plain"), PreferenceConnector.readString("token", "", context));
        // finally, execute the request
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProfileImage(body, fullName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status or an empty body reports the HTTP reason phrase as the
                    // error.
                    if (!response.isSuccessful() || response.body() == null) {
                        interactor.updateUserPlanError(response.message());
                        return;
                    }
                    JSONObject responseJson = new JSONObject(response.body().string());
                    if (responseJson.has("success") && responseJson.getBoolean("success")) {
                        Log.e("ProfilePicStatus", "################ UPDATED ######################");
                        // The new image URL is read from user.profile.image. If that path is
                        // missing, a JSONException is caught and the interactor is told it failed.
                        PreferenceConnector.writeString("user_image", responseJson.getJSONObject("user").getJSONObject("profile").getString("image"), context);
                        interactor.updateUserPlanSuccess();
                    } else {
                        interactor.updateUserPlanError("Something went wrong. Please try again.");
                    }
                } catch (IOException e) {
                    // A failure to read the body is only printed and makes no callback, while a
                    // parse error below does report to the interactor.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    interactor.updateUserPlanError("Something went wrong. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    interactor.updateUserPlanError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    interactor.updateUserPlanError("Something went wrong with the connection. Please try again.");
                }
            }
        });
    }
}
