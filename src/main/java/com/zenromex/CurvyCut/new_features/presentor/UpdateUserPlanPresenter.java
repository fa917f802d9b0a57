/*
 * Sends a plan change to the server and, once it succeeds, rebuilds the locally cached user from
 * the user object in the reply. saveUserPlan builds the request body with createJSON and enqueues
 * it through Retrofit. It reports back only through UpdateUserPlanInteractor:
 * updateUserPlanSuccess after all local state is written, or updateUserPlanError with a message.
 * The local writes go to PreferenceConnector keys, to Utility helpers and to the application-wide
 * user held by CurvyAndCutApplication. The active plan key is written before the reply is parsed,
 * so the plan-scoped profile fields read later are looked up under the new plan.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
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

public class UpdateUserPlanPresenter {

    public static final String TAG = UpdateUserPlanPresenter.class.getSimpleName();

    /**
     * Returns at once; the outcome arrives later on the Retrofit callback. plan_id is sent as
     * active_plan_key and stored as the active plan, and nutritionPlanId and planIndex go into the
     * nutrition object. isChallenge is not sent; it only sets the stored challenge flag.
     */
    public void saveUserPlan(final Context context, final boolean isChallenge, final String plan_id, final String nutritionPlanId,
                             final String planIndex, final UpdateUserPlanInteractor updateUserPlanInteractor) {
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().updateUserProfile(
                RequestBody.create(MediaType.parse("application/json"), createJSON(context, plan_id, nutritionPlanId, planIndex).toString()));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                            // These writes run as soon as the status is successful, before the
                            // body is read or parsed. So the history is cleared and the plan key
                            // switched even if parsing later reports a server error.
                            Utility.writeWorkoutManualHistory(context, "");
                            Utility.writeActivePlanKey(plan_id, context);
                        System.out.println("++++++++1++++++");
                        PreferenceConnector.writeString(PreferenceConnector.ACTIVE_PLAN_ID, plan_id, context);
                        System.out.println("++++++++2+++++++");
                            // An IOException while reading the body skips to the outer catch,
                            // which only prints the stack trace.
                            String responseString = response.body().string();
                            Log.e("plan change", "" + responseString);
                            AppLogger.Logger.verbose(TAG, "response change plan:" + responseString);
                        System.out.println("++++++++3+++++++");

                        // An empty string stands for "not found". The TextUtils.isEmpty checks
                        // below copy onto the new profile only the values that were present for
                        // the active plan.
                        String savedData = "", savedFavorites = "", workoutHistory = "";
                            JSONObject jsonObject = null;
                            try {
                                // A JSONException anywhere in this block ends processing at the
                                // catch below, which reports a server error.
                                jsonObject = new JSONObject(responseString);
                                if (jsonObject.has("user")) {
                                System.out.println("++++++++4+++++++");
                                    JSONObject userObject = jsonObject.getJSONObject("user");
                                    JSONObject proObj = null;
                                    if (userObject.has("profile")) {
                                    System.out.println("++++++++5+++++++");
                                        // getString returns the profile as text whether the server
                                        // sent a nested object or a JSON string, and it is parsed
                                        // again here. The nutrition line after it throws
                                        // JSONException when the profile has no usable nutrition
                                        // object.
                                        proObj = new JSONObject(userObject.getString("profile"));
                                        // throws if the profile has no valid nutrition object
                                        new JSONObject(proObj.getString("nutrition"));

                                        if (proObj.has("startPlan_date")) {
                                            PreferenceConnector
                                                    .writeString(
                                                            "start_date",
                                                            proObj.getString("startPlan_date"),
                                                            context);
                                        }

                                    }
                                    // The challenge flag comes from the caller's argument, not
                                    // from the reply.
                                    if (isChallenge) {
                                        PreferenceConnector.writeBoolean("challenge", true,
                                                context);
                                    } else {
                                        PreferenceConnector.writeBoolean("challenge", false,
                                                context);
                                    }

                                    if (userObject.has("email")) {
                                        PreferenceConnector.writeString("user_email",
                                                userObject.getString("email"),
                                                context);
                                    }
                                    if (userObject.has("trainer_id")) {
                                        PreferenceConnector.writeString("trainerId",
                                                userObject.getString("trainer_id"),
                                                context);
                                    }
                                    if (proObj.has("name")) {
                                        PreferenceConnector
                                                .writeString(
                                                        "user_name",
                                                        proObj.getString("name"),
                                                        context);
                                    }
                                    if (proObj.has("image")) {
                                        PreferenceConnector
                                                .writeString(
                                                        "user_image",
                                                        proObj.getString("image"),
                                                        context);
                                    }
                                    // Gson maps the whole user object first. The profile is then
                                    // mapped on its own from its text, which works whether it
                                    // arrived as an object or as a JSON string.
                                    User user_local = new Gson().fromJson(userObject.toString(), User.class);
                                    if (userObject.has("profile")) {
                                        System.out.println("+++++++7+++++++");
                                        User.Profile pro = new Gson().fromJson(
                                                userObject.getString("profile"),
                                                User.Profile.class);
                                        user_local.setProfile(pro);
                                        // The field names carry the active plan key written
                                        // earlier in this callback. For example, with key "abc"
                                        // the field read is "savedData_abc". Each lookup calls
                                        // getActivePlanKey again, so they all depend on that
                                        // earlier write.
                                        if (proObj.has("savedData_" + Utility.getActivePlanKey(context))) {
                                            savedData = proObj.getString("savedData_" + Utility.getActivePlanKey(context));
                                        }
                                        if (proObj.has("savedFavorites_" + Utility.getActivePlanKey(context))) {
                                            savedFavorites = proObj.getString("savedFavorites_" + Utility.getActivePlanKey(context));
                                        }
                                        if (proObj.has("workout_history_" + Utility.getActivePlanKey(context))) {
                                            workoutHistory = proObj.getString("workout_history_" + Utility.getActivePlanKey(context));
                                        }
                                    }
                                    // Called before the new profile fields are filled and stored.
                                    Utility.deleteUserProfile();
                                    if (!TextUtils.isEmpty(savedData)) {
                                        user_local.getProfile().setSavedData(savedData);
                                    }
                                    if (!TextUtils.isEmpty(savedFavorites)) {
                                        user_local.getProfile().setSavedFavorites(savedFavorites);
                                    }

                                    if (!TextUtils.isEmpty(workoutHistory)) {
                                        user_local.getProfile().setWorkout_history(workoutHistory);
                                    }
                                    System.out.println("----------SAVED DATA-------------"+savedData);
                                    Utility.removeWorkouts(context);
                                        // The same user_local object is saved as JSON under
                                        // user_data, set on the application and passed to
                                        // complexReadWrite. All three therefore see the new user.
                                        PreferenceConnector.writeString("user_data",
                                            new Gson().toJson(user_local),
                                            context);
                                    CurvyAndCutApplication.getInstance().setUser(user_local);
                                    System.out.println("-----------user_at_presenter"+user_local);
                                    Utility.complexReadWrite(user_local);
                                        // Success is reported only after every local write above
                                        // has finished.
                                        updateUserPlanInteractor.updateUserPlanSuccess();
                                } else {
                                    // A reply without a user field counts as a server error. By
                                    // this point the plan key and ACTIVE_PLAN_ID have already been
                                    // written.
                                    updateUserPlanInteractor.updateUserPlanError("Server Error");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                updateUserPlanInteractor.updateUserPlanError("Server Error");
                            }
                    } else {
                        // Any non-2xx status ends here, and nothing local is changed.
                        updateUserPlanInteractor.updateUserPlanError("Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport failures. A timeout gets its own message, and every
                // other failure gets a generic connection message.
                if (t instanceof SocketTimeoutException) {
                    updateUserPlanInteractor.updateUserPlanError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    updateUserPlanInteractor.updateUserPlanError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    /**
     * Builds
     * {"profile":{"nutrition":{"plan_id","plan_index","startPlan_date"},"active_planid":"","active_plan_key":plan_id},"token":token}.
     * A JSONException is only printed, and the partly filled object is still returned.
     */
    private JSONObject createJSON(Context context, String plan_id, String nutritionPlanId, String planIndex) {
        JSONObject object = new JSONObject();
        JSONObject nutritionObject = new JSONObject();
        JSONObject profileObject = new JSONObject();

        try {
            nutritionObject.put("plan_id", nutritionPlanId);
            nutritionObject.put("plan_index", planIndex);
            // Current time in epoch milliseconds, so the server gets a number here rather than a
            // formatted date.
            nutritionObject.put("startPlan_date", new Date().getTime());
            profileObject.put("nutrition", nutritionObject);
            profileObject.put("active_planid", "");
            profileObject.put("active_plan_key", plan_id);
            object.put("profile", profileObject);
            // The token travels inside the body, and it is an empty string when none is stored.
            object.put("token", PreferenceConnector.readString("token", "", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the token is left out of the log
        AppConstants.showLog(TAG, "request:"+profileObject.toString());
        return object;
    }
}
