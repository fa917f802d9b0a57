package com.zenromex.CurvyCut.webservice;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions, relative to the base URL of the Retrofit instance that creates
 * this interface. Every call returns the raw ResponseBody, so callers parse the JSON themselves.
 */
public interface WebHelper {

    //---------------------------------------  OAUTH  -------------------------------------------//

    //register a new user
    @PUT("user")
    Call<ResponseBody> registerUser(@Body RequestBody body);


    // Login
    @POST("user/login")
    Call<ResponseBody> loginUser(@Body RequestBody body);


    /**
     * Shares one endpoint for login and first-time registration through Facebook.
     */
    @POST("user/loginFB")
    Call<ResponseBody> loginRegisterUsingFacebook(@Body RequestBody body);


    /**
     * Shares one endpoint for login and first-time registration through Google.
     */
    @POST("user/loginGoogle")
    Call<ResponseBody> loginRegisterUsingGoogle(@Body RequestBody body);


    // User Recovert Password
    @POST("user/forgotpass")
    Call<ResponseBody> recoverPassword(@Body RequestBody body);


    //---------------------------------------  User API's -------------------------------------------//
    // updating users profile details
    @POST("user/profile")
    Call<ResponseBody> updateUserProfile(@Body RequestBody body);

    // updating users profile details with query string
    @POST("user/profile")
    Call<ResponseBody> updateUserProfileWithTOken(@Body RequestBody body,@Query("token") String token);

    // updating users profile image
    @Multipart
    @POST("user/profile")
    Call<ResponseBody> updateUserProfileImage(@Part MultipartBody.Part file, @Part("token") RequestBody tokne);

    // get user profile data
    @GET("user/profile")
    Call<ResponseBody> getUserProfile(@Query("token") String token);


    // update the user password
    @POST("user/changepass")
    Call<ResponseBody> updateUserPassword(@Body RequestBody body);

    // get user progress pics
    @GET("user/progress_pic")
    Call<ResponseBody> getUserProgressPics(@Query("token") String token);


    // update user progress pics
    @Multipart
    @POST("user/progress_pic")
    Call<ResponseBody> updateUserProgressPics(@Part MultipartBody.Part firstImage, @Part MultipartBody.Part secondImage, @Query("token") String token);


    // User Delete progress images
    @DELETE("user/progress_pic/{time_stamp}")
    Call<ResponseBody> deleteUserProgressPics(@Path("time_stamp") String  timeStamp, @Query("token") String token);


    //---------------------------------------  Trainer API's -------------------------------------------//

    // check the status of a trainer plan
    @POST("trainer/plan_status/{plan_id}")
    Call<ResponseBody> checkPlanStatus(@Path("plan_id") String plan_id, @Body RequestBody body);

    // get a workout plan by id
    @GET("trainer/plan/{planID}")
    Call<ResponseBody> getWorkoutPlan(@Path("planID") String planID,@Query("token") String token,@Query("trainer_id") String trainer_id);

    // get the trainer's workout plans
    @GET("trainer/plan/")
    Call<ResponseBody> getWorkoutPlanDetails(@Query("token") String token,@Query("trainer_id") String trainer_id);

    // get the trainer's nutrition plan
    @GET("trainer/nutrition_plan/")
    Call<ResponseBody> getNutritionPlan(@Query("token") String token,@Query("trainer_id") String trainer_id);

    // get a nutrition plan week
    @GET("trainer/nutrition_plan_week/{weekID}")
    Call<ResponseBody> getNutritionPlanWeek(@Path("weekID") String weekID,@Query("token") String token, @Query("trainer_id") String trainer_id, @Query("load_meal") int load_meal);

    // get a nutrition plan day
    @GET("trainer/nutrition_plan_day/{dayID}")
    Call<ResponseBody> getNutritionPlanDay(@Path("dayID") String dayID,@Query("token") String token,@Query("trainer_id") String trainer_id);



}
