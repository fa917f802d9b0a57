/*
 * Posts workout and challenge updates to a community feed and reads the reply's success flag.
 * sendPicToCommunity sends a fixed set of multipart fields with the stored token, trainer id and
 * user id, and only logs a success. joinChallenge first saves the chosen plan as JSON in
 * preferences, then posts the JSON from createJson. On a true success flag it records
 * challenge_join and calls OnJoinChallengeSuccess; otherwise it calls OnJoinChallengeFailure. Both
 * calls are asynchronous and share no state beyond the preference keys they read and write.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;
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

public class CompleteWorkoutPlanPresenter {


    public CompleteWorkoutPlanPresenter() {
    }


    public void sendPicToCommunity(final Context context) {
        // Preference keys that are unset read as empty strings and are still sent as form parts.
        String token = PreferenceConnector.readString("token", "", context);
        String trainer_id = PreferenceConnector.readString("trainerId", "", context);
        String userId = PreferenceConnector.readString("user_id", "", context);

        // Each value becomes its own part, named by its map key. weight, status, publishTo and
        // type are constant texts, and only trainer_id and user_id come from preferences.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("weight", RequestBody.create(MediaType.parse("multipart/form-data"), "150lbs"));
        map.put("status", RequestBody.create(MediaType.parse("multipart/form-data"), "public"));
        map.put("trainer_id", RequestBody.create(MediaType.parse("multipart/form-data"), trainer_id));
        map.put("publishTo", RequestBody.create(MediaType.parse("multipart/form-data"), "socialwall"));
        map.put("user_id", RequestBody.create(MediaType.parse("multipart/form-data"), userId));
        map.put("type", RequestBody.create(MediaType.parse("multipart/form-data"), "workout"));

        // The second argument is passed as null, so only the token and the map carry data here.
        ApiClient.getInstance().getApiService().sendPicToComm(token, null, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx replies have a null body and are ignored.
                if (response.body() == null) return;
                try {
                    String res = response.body().string();
                    JSONObject jsonObject = new JSONObject(res);
                    // Only a reply whose success key is true gets logged. Any other content, or an
                    // error while reading or parsing, ends with nothing beyond a printed trace.
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success")) {
                            Log.e("SendPicToComm", "################ UPDATED ######################");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures are not reported to the caller.
                if (t instanceof SocketTimeoutException) {
                } else {
                }
            }
        });
    }


    public void joinChallenge(final Context context, ChooseProgramBean.PlansBean plansBean, final JoinChallengeInteractor joinChallengeInteractor) {
        // The plan is stored before the request is sent, so selected_plan_info holds the chosen
        // plan even when the join later fails.
        PreferenceConnector.writeString("selected_plan_info", new Gson().toJson(plansBean), context);
        String token = PreferenceConnector.readString("token", "", context);
        String trainer_id = PreferenceConnector.readString("trainerId", "", context);


        // token and trainer_id go as separate arguments, and the body is the JSON from createJson
        // sent as application/json.
        ApiClient.getInstance().getApiService().joinChallengeToComm(token, trainer_id, RequestBody.create(MediaType.parse("application/json"), createJson(plansBean, context).toString())).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is checked before it is read, so an error reply reaches the caller
                    // as a failure instead of a null dereference.
                    if (response.body() == null) {
                        joinChallengeInteractor.OnJoinChallengeFailure("Something went wrong");
                        return;
                    }
                    String res = response.body().string();
                    JSONObject jsonObject = new JSONObject(res);
                    // A reply without a true success flag is reported as a failure.
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success")) {
                            Log.e("SendPicToComm", "################ UPDATED ######################");
                            // challenge_join is written only on a true success flag and before the
                            // success callback, so code run from that callback can already read
                            // it.
                            PreferenceConnector.writeBoolean("challenge_join",true,context);
                            joinChallengeInteractor.OnJoinChallengeSuccess();
                        } else {
                            joinChallengeInteractor.OnJoinChallengeFailure("Something went wrong");
                        }
                    }else {
                        joinChallengeInteractor.OnJoinChallengeFailure("Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    joinChallengeInteractor.OnJoinChallengeFailure("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    joinChallengeInteractor.OnJoinChallengeFailure("Internet is taking more time then usual. Please check your internet connection and try again.");
                }
            }
        });
    }


    /**
     * Builds the join request: a top-level user_id from preferences, fixed status, publishTo and
     * type values, and a challenge_info object copied field by field from the plan.
     */
    public JSONObject createJson(ChooseProgramBean.PlansBean plansBean, Context context) {

        JSONObject mainObject = new JSONObject();
        JSONObject childObject = new JSONObject();
        try {
            mainObject.put("user_id", PreferenceConnector.readString("user_id", "", context));
            mainObject.put("status", "public");
            mainObject.put("publishTo", "both");
            mainObject.put("type", "challenge_plan");


            childObject.put("image", plansBean.getImage());
            childObject.put("secondary_image", plansBean.getSecondary_image());
            // images is put as whatever object the plan returns. JSONObject.put stores a value as
            // given, and a null value removes the key instead of writing null.
            childObject.put("images", plansBean.getImages());
            childObject.put("weeks", plansBean.getWeeks());
            childObject.put("challenge", plansBean.isChallenge());
            childObject.put("days", plansBean.getDays());
            childObject.put("description", plansBean.getDescription());
            childObject.put("_id", plansBean.get_id());
            childObject.put("label", plansBean.getLabel());
            childObject.put("modified_date", plansBean.getModified_date());
            childObject.put("type", plansBean.getType());
            childObject.put("trainer_id", plansBean.getTrainer_id());
            mainObject.put("challenge_info", childObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mainObject;
    }

}
