/*
 * Fetches one page of comments for a post and reports it to a GetCommentListInteractor. The call
 * carries the post id, session token, page number and a page size, and it is enqueued. Its
 * callback parses GetCommentListResponse and routes on the success flag to OnSuccessCommentList or
 * onErrorCommentList.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetCommentListInteractor;
import com.zenromex.CurvyCut.new_features.model.GetCommentListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCommentListPresenter {
    public void getCommentList(Context context, String postId, String perPage, String pageNo, GetCommentListInteractor getCommunitySearchListInteractor) {
        String token = PreferenceConnector.readString("token", "", context);
        String trainerId = PreferenceConnector.readString("trainerId", "", context);


        // The page size sent is the literal "50", and pageNo goes through exactly as given; e.g.
        // page "2" is sent as "2" with size "50".
        Call<ResponseBody> call = ApiClient.getInstance().getApiService().getComment(postId, token, pageNo, "50");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so the single read is kept here for logging
                        // and parsing.
                        String jsonObject = response.body().string();
                        AppConstants.showLog("GEt SearchUSers====", jsonObject);

                        // An empty body makes Gson return null, and the success check then throws
                        // into the catch below.
                        GetCommentListResponse getCommentListResponse = gson.fromJson(jsonObject, GetCommentListResponse.class);

                        if (getCommentListResponse.getSuccess()) {
                            getCommunitySearchListInteractor.OnSuccessCommentList(getCommentListResponse);
                        } else {
                            // A 2xx reply with success false passes the server's error text
                            // through unchanged.
                            getCommunitySearchListInteractor.onErrorCommentList(getCommentListResponse.getError());
                        }
                    } else {
                        getCommunitySearchListInteractor.onErrorCommentList("Something went wrong");
                    }

                } catch (Exception e) {
                    // Any exception here is only printed, so the interactor gets neither callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure runs when no HTTP response arrives. Timeouts get a connection hint,
                // and everything else gets a generic message.
                if (t instanceof SocketTimeoutException) {
                    getCommunitySearchListInteractor.onErrorCommentList("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getCommunitySearchListInteractor.onErrorCommentList("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }
}
