/*
 * Runs two asynchronous network calls and reports each outcome through a callback interface.
 * getPrograms loads plans with a stored trainer token, parses the raw body with Gson into a
 * ChooseProgramBean, and routes it to chooseProgramSuccess or chooseProgramError.
 * checkChallengePlan posts the email and challenge id object built by challengeBody, then routes
 * to onPaidUser, onUnpaidUser or onError. The class holds no state, and results arrive later
 * through the enqueued callbacks, so nothing is known when either method returns.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.interfaces.ChallengeInteractor;
import com.zenromex.CurvyCut.modelclass.ChallengeResponse;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.ChooseProgramInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseProgramPresenter {


    public void getPrograms(final Context context, final ChooseProgramInteractor chooseProgramInteractor) {
        // The token reads as an empty string when unset and is passed unchanged to
        // getWorkoutPlanDetails.
        String trainer_auth_token = PreferenceConnector.readString("trainer_token", "", context);

        ApiClient.getInstance().getApiService().getWorkoutPlanDetails(trainer_auth_token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // An OkHttp body can be read only once, so it is kept in result, and both
                        // the log and the parse use that string.
                        String result = response.body().string();
                        AppConstants.showLog("chooseprogram response",result);
                        ChooseProgramBean chooseProgramBean = gson.fromJson(result, ChooseProgramBean.class);

                        // A 2xx status alone is not enough. A reply whose success flag is false
                        // goes to chooseProgramError with the server's error text.
                        boolean isSuccess = chooseProgramBean.isSuccess();
                        if (isSuccess) {
                            chooseProgramInteractor.chooseProgramSuccess(chooseProgramBean);
                        } else {
                            chooseProgramInteractor.chooseProgramError(chooseProgramBean.getError());
                        }
                    } else {
                        Log.e("ChooseProgramPresenter", "");
                        chooseProgramInteractor.chooseProgramError("Something went wrong");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    chooseProgramInteractor.chooseProgramError("Exception");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A timeout gets its own message, and every other transport failure gets the
                // generic connection message.
                if (t instanceof SocketTimeoutException) {
                    chooseProgramInteractor.chooseProgramError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    chooseProgramInteractor.chooseProgramError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }


    public void checkChallengePlan(final Context mActivity, String email, String challenge_id, final ChallengeInteractor challengeInteractor) {
        // The object from challengeBody is sent as the raw application/json body, so the server
        // receives the keys email and challenge_id.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), challengeBody(email, challenge_id).toString());

        ApiClient.getInstance().getChallengeApiService().postIsChallengePlan(requestBody).enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                if (response.isSuccessful()) {
                    ChallengeResponse challengeResponse = response.body();
                    // getSuccess is turned into text and parsed. Only text equal to true, in any
                    // letter case, counts as paid, and anything else goes to onUnpaidUser.
                    if (Boolean.parseBoolean(challengeResponse.getSuccess().toString())) {
                        challengeInteractor.onPaidUser(response.body());
                    } else {
                        challengeInteractor.onUnpaidUser(challengeResponse);
                    }
                } else {
                    // For a non-2xx reply, the message comes from the app's string resources
                    // rather than a fixed text.
                    challengeInteractor.onError(mActivity.getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    challengeInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    challengeInteractor.onError("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }


    /**
     * Builds the request object for checkChallengePlan with two keys. A JSONException is only
     * printed, and the object is returned with whatever keys were already put.
     */
    public JSONObject challengeBody(String email, String challenge_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("challenge_id", challenge_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
