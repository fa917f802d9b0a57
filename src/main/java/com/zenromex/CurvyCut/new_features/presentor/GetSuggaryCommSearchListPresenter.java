/*
 * Fetches one page of community search results for the stored session and reorders them so that
 * users in the server's following list come before everyone else. getSugaryCommSearchUser reads
 * the token and trainer id from preferences and enqueues an asynchronous Retrofit call. The
 * response is read as raw text and parsed with Gson. The reordered list and the following ids go
 * to GetCommunitySearchListInteractor.OnSuccessArrayList, and any error message goes to onError.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.GetCommunitySearchListInteractor;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchDataResponse;
import com.zenromex.CurvyCut.new_features.model.GetSugaryCommSearchListResponse;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSuggaryCommSearchListPresenter {
    /**
     * The userId argument is not sent; the stored token, trainer id, the page number and the
     * search text go to the server.
     */
    public void getSugaryCommSearchUser(Context context, String userId, String pageno,
                                         String search, final GetCommunitySearchListInteractor getCommunitySearchListInteractor) {

        // A missing preference yields an empty string, so the request is still sent with an empty
        // value.
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);


        // enqueue returns at once, and the callbacks below run later when the call completes.
        ApiClient.getInstance()
                .getApiService()
                .getCommunitySearch(token,oldTrainerId,pageno,search)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // Only HTTP 2xx statuses go on to parsing. Any other status reports a
                            // generic message without reading the body.
                            if (response.isSuccessful()){

                                // An OkHttp body can be consumed only once, so it is kept as a
                                // string for both logging and parsing.
                                String responsee = response.body().string();
                                AppConstants.showLog("GEt SearchUSers====", responsee);

                                GetSugaryCommSearchListResponse getSugaryCommSearchListResponse = gson.fromJson(responsee, GetSugaryCommSearchListResponse.class);
                                // The server's own success flag chooses between the list callback
                                // and onError with the server's error text, even when the HTTP
                                // status was 2xx.
                                if (getSugaryCommSearchListResponse.getSuccess()) {

                                    // followed users first, then the rest
                                    ArrayList<GetSugaryCommSearchDataResponse> arrayListFollowing = new ArrayList<>();
                                    ArrayList<GetSugaryCommSearchDataResponse> arrayListNoFollowing = new ArrayList<>();

                                    // Each item goes into exactly one group, depending on whether
                                    // its _id is in the following ids, and server order is kept
                                    // within each group. Example: data [A,B,C] with following
                                    // [C,A] gives [A,C] and [B].
                                    for (int i = 0; i < getSugaryCommSearchListResponse.getData().size(); i++) {


                                        if (getSugaryCommSearchListResponse.getFollowing().contains(getSugaryCommSearchListResponse.getData().get(i).get_id())) {

                                            arrayListFollowing.add(getSugaryCommSearchListResponse.getData().get(i));

                                        }else {

                                            arrayListNoFollowing.add(getSugaryCommSearchListResponse.getData().get(i));

                                        }

                                    }

                                    // Appending the second group makes arrayListFollowing the full
                                    // result, with as many items as the data. In the example above
                                    // this is [A,C,B].
                                    arrayListFollowing.addAll(arrayListNoFollowing);

                                    // The server's following ids are passed alongside the
                                    // reordered list, unchanged.
                                    getCommunitySearchListInteractor.OnSuccessArrayList(arrayListFollowing,getSugaryCommSearchListResponse.getFollowing());

                                } else {
                                    getCommunitySearchListInteractor.onError(getSugaryCommSearchListResponse.getError());
                                }



                            } else {
                                getCommunitySearchListInteractor.onError("Something went wrong");
                            }
                        } catch (Exception e){
                            // An exception thrown while parsing or reordering is only printed
                            // here, and the interactor gets no callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A timeout gets its own message, and every other transport failure gets a
                        // general connection message.
                        if (t instanceof SocketTimeoutException) {
                            getCommunitySearchListInteractor.onError("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            getCommunitySearchListInteractor.onError("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });



    }
}
