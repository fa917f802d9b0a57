/*
 * Fetches the workout plan for the active plan key and caches it. getWorkoutPlan sends the active
 * plan key, the stored trainer_token and the app version. If the reply's success flag is true, it
 * stores the plan's modified_date when present and the whole raw reply under my_schedule. It then
 * calls workoutPlanSuccess, which carries no data, so callers read the schedule back from
 * preferences.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.text.TextUtils;

import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPlanPresenter {

    public static final String TAG = WorkoutPlanPresenter.class.getSimpleName();

    /**
     * The key comes from Utility.getActivePlanKey at call time. This is the same key
     * UpdateUserPlanPresenter writes after a successful plan change, so fetching after that change
     * finishes gets the new plan.
     */
    public void getWorkoutPlan(final Context context, final WorkoutPlanInteractor workoutPlanInteractor) {
        String trainerToken = PreferenceConnector.readString("trainer_token", "", context);
        String activePlanID = Utility.getActivePlanKey(context);
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getWorkoutPlan(
                activePlanID,
                trainerToken,
                AppConstants.getAppVersion(context));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // An IOException while reading the body goes to the outer catch, which
                        // only prints it.
                        String responseString = response.body().string();
                        AppLogger.Logger.verbose(TAG,"get workout plan resp:"+responseString);
                        try {
                            // An empty body, a missing success field, or success false all stop
                            // here, and neither callback runs.
                            if (!TextUtils.isEmpty(responseString)) {
                                JSONObject jsonObject = new JSONObject(responseString);
                                if (jsonObject.has("success")) {
                                    if (jsonObject.getBoolean("success")) {
                                        if (jsonObject.has("plan")) {
                                            JSONObject planJsonObj = jsonObject.getJSONObject("plan");
                                            if (planJsonObj.has("modified_date")) {
                                                // Written only when the reply has a plan with
                                                // modified_date; otherwise the stored value from an
                                                // earlier fetch stays.
                                                PreferenceConnector.writeString("modified_date", planJsonObj.getString("modified_date"), context);
                                            }
                                        }
                                        // The full raw reply is stored, not just the plan object.
                                        // Readers of my_schedule therefore get the success flag
                                        // and the plan wrapper too.
                                        PreferenceConnector.writeString("my_schedule",responseString, context);
                                        System.out.println("---------------New WOrkout DATA-------activePlanID--"+activePlanID);
                                        System.out.println("---------PREF_USER_DATA------New WOrkout DATA----"+ PreferenceConnector.readString("user_data", "" ,context));
                                        System.out.println("---------------New WOrkout DATA----"+responseString);
                                        workoutPlanInteractor.workoutPlanSuccess();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppLogger.Logger.error(TAG, "error get plan:" + e.getMessage());
                        }
                    } else {
                        // Any non-2xx status.
                        workoutPlanInteractor.workoutPlanError("Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message; all other transport failures get a generic one.
                if (t instanceof SocketTimeoutException) {
                    workoutPlanInteractor.workoutPlanError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    workoutPlanInteractor.workoutPlanError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }
}
