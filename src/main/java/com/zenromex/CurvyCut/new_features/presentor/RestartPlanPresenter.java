/*
 * Restarts the user's plan by sending a profile update. Its nutrition block holds the chosen plan
 * id, the plan index and a start time, and it clears the saved data, favorites and workout history
 * kept under that plan's key. When the reply carries a "user" object, the profile name, image and
 * start date are stored in preferences. The workout program is reset, and the cached user is
 * replaced both in preferences and in the application singleton before success is reported. The
 * Context is used twice: to read the token while building the request and to write preferences
 * when the reply arrives.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestartPlanPresenter {

    public String TAG = "TAG RestartPlanPresenter";

    public void saveUserPlan(final Context context, boolean isSave, String plan, String planId, String planIndex, final UpdateUserPlanInteractor updateUserPlanInteractor) {


        // Unlike the other presenters, the token travels inside the JSON body, where createJSON
        // puts it, not as a separate service argument.
        ApiClient.getInstance().getApiService().updateUserProfile(RequestBody.create(MediaType.parse("application/json"), createJSON(context, plan, planId, planIndex).toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        AppConstants.showLog(TAG, "response:" + res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // A parsed reply without a "user" object is reported as "Server
                            // Error".
                            if (jsonObject.has("user")) {
                                JSONObject user = jsonObject.getJSONObject("user");
                                if (user.has("profile")) {
                                    // Using getString and re-parsing works whether the server
                                    // sends profile as a nested object or as a string holding
                                    // JSON.
                                    JSONObject profile = new JSONObject(user.getString("profile"));
                                    // Parsed only to make sure the profile carries a valid nutrition object
                                    JSONObject nutrition = new JSONObject(profile.getString("nutrition"));
                                    // getString throws if "name" or "image" is missing. The outer
                                    // JSONException catch then reports "Server Error", and the
                                    // workout reset and user caching below do not run.
                                    PreferenceConnector.writeString("user_name", profile.getString("name"), context);
                                    PreferenceConnector.writeString("user_image", profile.getString("image"), context);
                                    if (profile.has("startPlan_date")) {
                                        PreferenceConnector.writeString("start_date", profile.getString("startPlan_date"), context);
                                    } else {
                                        // If the server did not return startPlan_date, the stored
                                        // start date falls back to today's date from
                                        // Utility.getCurrentDate.
                                        PreferenceConnector.writeString("start_date", Utility.getCurrentDate(), context);
                                    }
                                }
                                try {
                                    Utility.resetWorkoutProgram(context);
                                    User user_data = new Gson().fromJson(user.toString(), User.class);
                                    PreferenceConnector.writeString("manully_history", "", context);
                                    // The "user_data" preference is written from this first Gson
                                    // parse. setProfile below changes only the in-memory object
                                    // used by the singleton and by complexReadWrite.
                                    PreferenceConnector.writeString("user_data", new Gson().toJson(user_data), context);
                                    if (user.has("profile")) {
                                        User.Profile tempProfile = new Gson().fromJson(user.getString("profile"), User.Profile.class);
                                        user_data.setProfile(tempProfile);
                                    }
                                    CurvyAndCutApplication.getInstance().setUser(user_data);
                                    Utility.complexReadWrite(user_data);

                                } catch (JSONException e) {
                                    // A JSONException inside this block is only logged; success is
                                    // still reported below, because the reply did carry a user.
                                    e.printStackTrace();
                                }
                                updateUserPlanInteractor.updateUserPlanSuccess();

                            }else{
                                updateUserPlanInteractor.updateUserPlanError("Server Error");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            updateUserPlanInteractor.updateUserPlanError("Server Error");
                        }
                    } else {
                        // A non-2xx status is reported with the generic message, and the body is
                        // not read.
                        updateUserPlanInteractor.updateUserPlanError( "Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A timeout gets the connection-check message; any other transport failure gets
                // the retry-later message.
                if (t instanceof SocketTimeoutException) {
                    updateUserPlanInteractor.updateUserPlanError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    updateUserPlanInteractor.updateUserPlanError("Something went wrong with the connection. Please try again later.");
                }
            }
        });

    }


    /**
     * Builds {"profile": {...}, "token": ...}. The plan key is appended to field names: for plan
     * "abc" the profile gets savedData_abc, savedFavorites_abc, workout_history_abc and
     * latest_workout_summary_abc, all set to empty strings. active_planid and the unsuffixed
     * savedFavorites are emptied too.
     */
    private JSONObject createJSON(Context context, String plan, String planId, String planIndex) {
        JSONObject jsonObject = new JSONObject();
        JSONObject profile = new JSONObject();
        JSONObject nutrition = new JSONObject();
        try {

            nutrition.put("plan_id", planId);
            nutrition.put("plan_index", planIndex);
            // The start is the current time in epoch milliseconds, sent as a number, not as a
            // formatted date string.
            nutrition.put("startPlan_date", new Date().getTime());

            profile.put("nutrition", nutrition);

            profile.put("active_planid", "");
            profile.put("active_plan_key", plan);

            profile.put("savedData_" + plan, "");
            profile.put("savedFavorites_" + plan, "");

            profile.put("savedFavorites", "");
            profile.put("workout_history_" + plan, "");
            profile.put("latest_workout_summary_" + plan, "");

            jsonObject.put("profile", profile);
            jsonObject.put("token", PreferenceConnector.readString("token", "", context));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppConstants.showLog(TAG, "request:" + jsonObject.toString());
        return jsonObject;
    }

}
