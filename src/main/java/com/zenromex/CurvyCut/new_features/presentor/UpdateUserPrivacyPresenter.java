/*
 * Sends two small profile updates, one for privacy status and one for weekly goal days. Each
 * method reads the token and trainerId from PreferenceConnector and wraps a JSON body built by
 * creatJson or creatGoalJson. It then enqueues a Retrofit call whose outcome goes to the caller's
 * callback interface. The token is passed as a separate call argument, not in the body. Any
 * successful status counts as success; the body is only read for logging. Network failures map to
 * two fixed messages, one for timeouts and one for everything else.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.interfaces.UserGoalDaysWeekInteractor;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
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

public class UpdateUserPrivacyPresenter {

    /**
     * status is sent as profile.privacy_status. On success the callback receives an empty string.
     */
    public void updateUserPrivacy(final Context context, final String status, final PublicPrivateDialogInteractor
            getUserProfileDataInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId","",context);
        String userId = PreferenceConnector.readString("user_id","",context);
        String onthly_streak = PreferenceConnector.readString("no_of_days_week","0",context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserPrivacy(
                token,
                RequestBody.create(MediaType.parse("application/json"), creatJson(trainerId,status).toString())
        );
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {

                    if (response.isSuccessful()) {
                        // The body is read before the success callback. If reading throws, the
                        // catch below only prints it, and neither callback runs.
                        String responseString = response.body().string();
                        getUserProfileDataInteractor.OnPublicSuccess("");
                        AppConstants.showLog("GEt PROFILE====", responseString);
                    } else {
                        // Any non-2xx status.
                        getUserProfileDataInteractor.onPublicError("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message; all other transport failures get a generic one.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onPublicError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserProfileDataInteractor.onPublicError("Something went wrong with the connection. Please try again later.");
                }
            }
        });

    }

    /**
     * Sends the weekly goal stored under no_of_days_week as profile.no_of_days_week. It reads from
     * preferences, so the new count must be written there before this call.
     */
    public void upDateGoalData(final Context context, final String value, final UserGoalDaysWeekInteractor
            getUserGoalWeekDays) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId","",context);
        String userId = PreferenceConnector.readString("user_id","",context);
        // Defaults to "0" when nothing is stored, so the server then receives "0".
        String onthly_streak = PreferenceConnector.readString("no_of_days_week","0",context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateGoalDaysWeek(
                token,
                RequestBody.create(MediaType.parse("application/json"), creatGoalJson(trainerId,onthly_streak).toString())
        );
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {

                    if (response.isSuccessful()) {
                        // As in the privacy update, a body read failure is only printed, and
                        // neither goal callback runs.
                        String responseString = response.body().string();
                        getUserGoalWeekDays.onGoalWeekUpdateSuccess("");
                        AppConstants.showLog("GEt PROFILE====", responseString);
                    } else {
                        // Any non-2xx status.
                        getUserGoalWeekDays.onGoalWeekUpdateFailed("Something went wrong");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    getUserGoalWeekDays.onGoalWeekUpdateFailed("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserGoalWeekDays.onGoalWeekUpdateFailed("Something went wrong with the connection. Please try again later.");
                }
            }
        });

    }

    /**
     * Builds {"trainer_id": trainerId, "profile": {"privacy_status": status}}. A JSONException is
     * only printed, and the partial object is returned.
     */
    private JSONObject creatJson(String trainerId, String status) {
        JSONObject object = new JSONObject();
        JSONObject profileObj= new JSONObject();
        try {
            object.put("trainer_id", trainerId);
            profileObj.put("privacy_status", status);
            object.put("profile", profileObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Same shape as creatJson, but with profile.no_of_days_week. The count stays a string, for
     * example "3", not a number.
     */
    private JSONObject creatGoalJson(String trainerId, String onthly_Streak) {
        JSONObject object = new JSONObject();
        JSONObject profileObj= new JSONObject();
        try {
            object.put("trainer_id", trainerId);
            profileObj.put("no_of_days_week", onthly_Streak);
            object.put("profile", profileObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
