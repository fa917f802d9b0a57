/*
 * Loads another user's profile by id and reports it to a GetUserProfileDataInteractor. Gson first
 * maps the body onto GetUserProfileResponse. The raw JSON is then parsed a second time to copy two
 * profile fields whose names are known only at run time, because they end with the profile's
 * active plan key. The success flag is checked only after that copy, and then OnSuccess or onError
 * is called.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetUserProfileDataInteractor;
import com.zenromex.CurvyCut.new_features.model.GetUserProfileResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOtherUserProfilePresenter {

    public void getProfileData(Context context, String userid, GetUserProfileDataInteractor getUserProfileDataInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        // The token comes first, then the id of the user whose profile is wanted. The token is an
        // empty string when none is stored.
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getProfileData(token, userid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so the text is kept here for the log, the
                        // Gson parse and the second org.json parse.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("GEt PROFILE====", jsonObject);

                        GetUserProfileResponse getUserProfileResponse = gson.fromJson(jsonObject, GetUserProfileResponse.class);

                        // Copy the plan-specific summary and history fields into the profile model
                        JSONObject jsonObject1;
                        // Any failure in this block, such as a missing user or profile object,
                        // leaves the model as Gson built it. The success check below still runs
                        // after such a failure.
                        try {
                            JSONObject jsonObject2 = new JSONObject(jsonObject);
                            jsonObject1 = jsonObject2.getJSONObject("user");
                            // The keys are built from the plan key Gson already parsed: with
                            // active plan key "3", user.profile.latest_workout_summary_3 is copied
                            // into latest_workout_summary. The has check keeps the Gson value when
                            // the reply lacks that key.
                            if (jsonObject1.getJSONObject("profile").has("latest_workout_summary_" + getUserProfileResponse.getUser()
                                    .getProfile().getActive_plan_key())) {
                                getUserProfileResponse.getUser().getProfile().setLatest_workout_summary(jsonObject1.getJSONObject("profile").
                                        getString("latest_workout_summary_" + getUserProfileResponse.getUser()
                                                .getProfile().getActive_plan_key()));
                            }

                            // The same lookup applies to history: with key "3", workout_history_3
                            // is copied into workout_history, but only if it is present.
                            if (jsonObject1.getJSONObject("profile").has("workout_history_" + getUserProfileResponse.getUser()
                                    .getProfile().getActive_plan_key())) {
                                getUserProfileResponse.getUser().getProfile().setWorkout_history(jsonObject1.getJSONObject("profile").
                                        getString("workout_history_" + getUserProfileResponse.getUser()
                                                .getProfile().getActive_plan_key()));
                            }
                        } catch (Exception e) {

                        }

                        // This check runs after the copy, so the copy is attempted even when
                        // success is false.
                        if (getUserProfileResponse.isSuccess()) {
                            getUserProfileDataInteractor.OnSuccess(getUserProfileResponse);
                        } else {
                            getUserProfileDataInteractor.onError(getUserProfileResponse.getError());
                        }
                    } else {
                        getUserProfileDataInteractor.onError("Something went wrong");
                    }

                } catch (Exception e) {
                    // Exceptions from a null body, bad JSON or the interactor are printed and
                    // swallowed, so no callback follows.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure runs when no HTTP response arrives. A timeout gets a connection hint,
                // and anything else gets a generic message.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserProfileDataInteractor.onError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }


}
