package com.zenromex.CurvyCut.new_features.helper;

import com.zenromex.CurvyCut.modelclass.ChallengeResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Challenge purchase check, relative to "<server>/api/". The reply {success} is read into
 * ChallengeResponse by the Gson converter.
 */
public interface ChallengeApiInterface {

    // {email, challenge_id}: whether the account has paid for that challenge
    @POST("challenge/check")
    Call<ChallengeResponse> postIsChallengePlan(@Body RequestBody body);
}
