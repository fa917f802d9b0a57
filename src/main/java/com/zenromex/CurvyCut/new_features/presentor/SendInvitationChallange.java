/*
 * Sends a challenge invitation with the stored token and a JSON body that lists the receiver ids
 * and the stored trainer id. A 2xx reply is logged but not parsed, and it is reported to the
 * SendChallangeInteractor through onSuccessChallange with an empty message. Other statuses and
 * transport failures go to onFailureChallange with a fixed message.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.SendChallangeInteractor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendInvitationChallange {

    public void  sendChallange(Context context, ArrayList<String> recivers, final SendChallangeInteractor getUserProfileDataInteractor) {

        String accessToken =PreferenceConnector.readString("token", "", context) ;
        String trainer_id = PreferenceConnector.readString("trainerId", "", context);

        // The JSON body is built synchronously before the call is enqueued, so the receiver list
        // is read at this point.
        ApiClient.getInstance().getApiService().sendInvitationChallange(accessToken, RequestBody.create(MediaType.parse("application/json"), creatJson(recivers, trainer_id).toString())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson=new Gson();
                try {
                    if (response.isSuccessful()) {
                        // Reading the body for the log consumes it; nothing else uses it
                        // afterwards.
                        AppConstants.showLog("GEt PROFILE====",response.body().string());
                        // The success callback always receives an empty string, not any part of
                        // the server reply.
                        getUserProfileDataInteractor.onSuccessChallange("");

                    }else {
                        getUserProfileDataInteractor.onFailureChallange( "Something went wrong");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A timeout gets the connection-check message; any other transport failure gets
                // the retry-later message.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onFailureChallange("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserProfileDataInteractor.onFailureChallange("Something went wrong with the connection. Please try again later.");
                }

            }
        });

    }

    /**
     * new JSONArray copies the strings in order. Receivers "a" and "b" with trainer "t" give
     * {"receiverIds": ["a","b"], "trainer_id": "t"}, and an empty list gives "receiverIds": [].
     */
    private JSONObject creatJson(ArrayList<String> recivers, String trainer_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("receiverIds", new JSONArray(recivers));
            jsonObject.put("trainer_id", trainer_id);
        } catch (JSONException ex) {
        }

        return jsonObject;
    }

}
