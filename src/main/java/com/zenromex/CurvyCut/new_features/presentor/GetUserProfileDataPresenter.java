/*
 * Fetches the signed-in user's profile, fills two workout fields whose JSON keys depend on the
 * active plan, and caches the last workout time and completed workout count in preferences before
 * reporting to a GetUserProfileDataInteractor. The body is parsed twice: Gson builds
 * GetUserProfileResponse, and org.json reaches keys that a fixed model field cannot name. That
 * extraction has its own try block, so a failure there is logged while the success or error
 * callback still runs.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.CurvyCut.new_features.model.GetUserProfileResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserProfileDataPresenter {

    /**
     * The simple class name serves as the log tag for both catch blocks.
     */
    public static final String TAG = GetUserProfileDataPresenter.class.getSimpleName();

    public void getProfileData(Context context, final GetUserProfileDataInteractor getUserProfileDataInteractor) {
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);
        // Only the token and user_id go into the request, and each defaults to an empty string.
        String userID = PreferenceConnector.readString("user_id","",context);

        ApiClient.getInstance()
                .getApiService()
                .getProfileData(token,userID )
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            if (response.isSuccessful()){

                                String responsee = response.body().string();
                                AppConstants.showLog("GEt PROFILE====", responsee);

                                // The Gson parse comes first because it supplies the active plan
                                // key used to build the dynamic key names below.
                                GetUserProfileResponse getUserProfileResponse = gson.fromJson(responsee, GetUserProfileResponse.class);
                                try {

                                    // the workout fields are keyed by the active plan
                                    JSONObject jsonObjectMain  = new JSONObject(responsee);
                                    // getJSONObject throws if user or profile is missing, which
                                    // skips every remaining step of this block and lands in the
                                    // inner catch.
                                    JSONObject jsonObjectMS  = jsonObjectMain.getJSONObject("user");
                                    JSONObject jsonObject= jsonObjectMS.getJSONObject("profile");

                                    // The key is the prefix plus the active plan key. For example,
                                    // a plan key of "2" looks up "workout_history_2". If that key
                                    // is absent, the Gson value stays as parsed.
                                    if (jsonObject.has("workout_history_"+getUserProfileResponse.getUser().getProfile().getActive_plan_key())){
                                        getUserProfileResponse.getUser().getProfile()
                                                .setLatest_workout_history(jsonObjectMS.getJSONObject("profile")
                                                        .getString("workout_history_"+getUserProfileResponse.getUser().getProfile().getActive_plan_key())
                                                );
                                    }

                                    // The same lookup is done with the latest_workout_summary_
                                    // prefix, and it overwrites the summary only when the key
                                    // exists.
                                    if (jsonObject.has("latest_workout_summary_"+getUserProfileResponse.getUser().getProfile().getActive_plan_key())){
                                        getUserProfileResponse.getUser().getProfile()
                                                .setLatest_workout_summary(jsonObjectMS.getJSONObject("profile")
                                                        .getString("latest_workout_summary_"+getUserProfileResponse.getUser().getProfile().getActive_plan_key())
                                                );
                                    }

                                    // The summary is itself a JSON array stored as a string. If it
                                    // is null, not an array, or empty, this line or
                                    // getJSONObject(0) throws, and both preference writes are
                                    // skipped.
                                    JSONArray jsonArray = new JSONArray(getUserProfileResponse.getUser().getProfile().getLatest_workout_summary());

                                    JSONObject lastSummaryObject = jsonArray.getJSONObject(0);

                                    // Only the first array element is read, and getString throws
                                    // if it lacks lastWorkoutTime.
                                    String lastWorkout = lastSummaryObject.getString("lastWorkoutTime");

                                    // Both writes happen only after the summary parse succeeds.
                                    // org.json getString returns a numeric completed_workout as
                                    // its text.
                                    PreferenceConnector.writeString("last_workout_time",lastWorkout,context);
                                    PreferenceConnector.writeString("completeworkouttime",jsonObjectMS.getJSONObject("profile").getString("completed_workout")+"",context);

                                } catch (Exception e) {

                                    // Failures in the plan-key step are only logged, so the
                                    // outcome check below still runs.
                                    AppLogger.Logger.error(TAG, "get user profile:" + e.getMessage());
                                }

                                // The server flag is checked after the extraction, so OnSuccess
                                // receives the model with the plan fields already filled in.
                                if (getUserProfileResponse.isSuccess()) {
                                    getUserProfileDataInteractor.OnSuccess(getUserProfileResponse);
                                } else {
                                    getUserProfileDataInteractor.onError(getUserProfileResponse.getError());
                                }
                            } else {
                                getUserProfileDataInteractor.onError("Something went wrong");
                            }
                        } catch (Exception e){
                            // An exception here, such as from reading the body or from Gson, is
                            // logged, and no callback runs.
                            AppLogger.Logger.error(TAG, "get user profile:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures map to one of two messages, depending on whether the
                        // cause was a socket timeout.
                        if (t instanceof SocketTimeoutException) {
                            getUserProfileDataInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            getUserProfileDataInteractor.onError("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });
    }
}
