package com.zenromex.CurvyCut.apphelper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Subscription service, relative to "<server>/api/".
 */
public interface ApiSubscriptionInterface {

    // {email}: reply {success, endPlan_date} for a web subscriber, {success:false} otherwise
    @POST("subscription/check")
    Call<ResponseBody> getSubscriptionData(@Body RequestBody body);
}
