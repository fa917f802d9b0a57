package com.zenromex.CurvyCut.apphelper;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoint definitions, relative to the base URL "<server>/api/". Every call returns the
 * raw ResponseBody, so callers parse the JSON themselves.
 */
public interface ApiInterface {

    //---------------------------------------  User API's -------------------------------------------//

    // updating users profile details; the token travels inside the body
    @POST("user/profile")
    Call<ResponseBody> updateUserProfile(@Body RequestBody body);

    // get user profile data
    @GET("user/profile")
    Call<ResponseBody> updateUserProfileWithTOken(@Query("token") String token);

    // updating users profile image
    @Multipart
    @POST("user/profile")
    Call<ResponseBody> updateUserProfileImage(@Part MultipartBody.Part file, @Part("token") RequestBody token);

    // profile changes sent with the token as a query: privacy, analytics counts
    @POST("user/profile")
    Call<ResponseBody> updateUserPrivacy(@Query("token") String token, @Body RequestBody body);

    // profile change of the weekly goal days
    @POST("user/profile")
    Call<ResponseBody> updateGoalDaysWeek(@Query("token") String token, @Body RequestBody body);

    /**
     * The device token goes in the body, and the user's token goes in the query as in the other
     * calls.
     */
    @POST("user/device_token")
    Call<ResponseBody> updateDeviceToken(@Query("token") String token, @Body RequestBody body);

    // get user progress pics
    @GET("user/progress_pic")
    Call<ResponseBody> getUserProgressPics(@Query("token") String token);

    // update user progress pics
    @Multipart
    @POST("user/progress_pic")
    Call<ResponseBody> updateUserProgressPics(@Query("token") String token, @Part MultipartBody.Part image, @PartMap Map<String, RequestBody> data);

    // User Delete progress images; the picture's time stamp travels in the body
    @HTTP(method = "DELETE", path = "user/progress_pic", hasBody = true)
    Call<ResponseBody> deleteUserProgressPics(@Query("token") String token, @Query("delete_image") String deleteImage,
                                              @Query("delete_record") String deleteRecord, @Body RequestBody body);

    //---------------------------------------  Trainer API's -------------------------------------------//

    // get the trainer's workout plans
    @GET("trainer/plan/")
    Call<ResponseBody> getWorkoutPlanDetails(@Query("token") String token);

    // get a workout plan by id
    @GET("trainer/plan/{planID}")
    Call<ResponseBody> getWorkoutPlan(@Path("planID") String planID, @Query("token") String token, @Query("app_version") String appVersion);

    // get the trainer's nutrition plan
    @GET("trainer/nutrition_plan/")
    Call<ResponseBody> getNutritionPlan(@Query("token") String token, @Query("trainer_id") String trainer_id);

    // get a nutrition plan week
    @GET("trainer/nutrition_plan_week/{weekID}")
    Call<ResponseBody> getNutritionPlanWeek(@Path("weekID") String weekID, @Query("token") String token,
                                            @Query("trainer_id") String trainer_id, @Query("load_meal") int load_meal);

    // get the before/after picture filters
    @GET("trainer/before_after_filters")
    Call<ResponseBody> getBeforeAfterFilters(@Query("token") String token, @Query("trainer_id") String trainer_id);

    //---------------------------------------  Community API's -------------------------------------------//

    @GET("community/profile")
    Call<ResponseBody> getProfileData(@Query("token") String token, @Query("user_id") String userId);

    /**
     * The trainer's community feed, one page at a time. page and per_page are sent as text, and a
     * null value is left off the query.
     */
    @GET("community/posts")
    Call<ResponseBody> getSugaryCommList(@Query("token") String token, @Query("trainer_id") String trainer_id,
                                         @Query("page") String page, @Query("per_page") String perPage);

    /**
     * The same paging, limited to posts of users the caller follows.
     */
    @GET("community/following_posts")
    Call<ResponseBody> getUserCommList(@Query("token") String token, @Query("trainer_id") String trainer_id,
                                       @Query("page") String page, @Query("per_page") String perPage);

    /**
     * Search paging takes page but no page size. Retrofit URL-encodes the search text.
     */
    @GET("community/search")
    Call<ResponseBody> getCommunitySearch(@Query("token") String token, @Query("trainer_id") String trainer_id,
                                          @Query("page") String page, @Query("search") String search);

    /**
     * The user id fills the path and is URL-encoded by Retrofit.
     */
    @GET("community/followers/{user_id}")
    Call<ResponseBody> getFollowers(@Path("user_id") String userId, @Query("token") String token,
                                    @Query("page") String page, @Query("per_page") String perPage);

    /**
     * Same path form and paging as the followers call.
     */
    @GET("community/following/{user_id}")
    Call<ResponseBody> getFollowing(@Path("user_id") String userId, @Query("token") String token,
                                    @Query("page") String page, @Query("per_page") String perPage);

    /**
     * Follow requests still waiting for confirmation. This call has no paging.
     */
    @GET("community/pending")
    Call<ResponseBody> getPendingFollower(@Query("token") String token);

    @POST("community/follow")
    Call<ResponseBody> follow_user(@Query("token") String token, @Body RequestBody body);

    /**
     * Both sides are named in the path, the follower first and then the followed user.
     */
    @DELETE("community/follow/{follower}/{following}")
    Call<ResponseBody> unfollow_user(@Path("follower") String follower, @Path("following") String following,
                                     @Query("token") String token);

    @POST("community/follow/confirm")
    Call<ResponseBody> confirmUser(@Query("token") String token, @Body RequestBody body);

    @POST("community/like")
    Call<ResponseBody> likePost(@Query("token") String token, @Body RequestBody body);

    @POST("community/comment")
    Call<ResponseBody> postComment(@Query("token") String token, @Body RequestBody body);

    @POST("community/comment/reply")
    Call<ResponseBody> postReplyComment(@Query("token") String token, @Body RequestBody body);

    // report, delete or block a post: {"post_id", "action" ("report"|"delete"|"block"), "user_id" of the post's owner}
    @POST("community/post_action")
    Call<ResponseBody> deletePost(@Query("token") String token, @Body RequestBody body);

    /**
     * Comments of one post, paged like the feeds.
     */
    @GET("community/comment/{post_id}")
    Call<ResponseBody> getComment(@Path("post_id") String postId, @Query("token") String token,
                                  @Query("page") String page, @Query("per_page") String perPage);

    /**
     * Read with GET; postChallengeNoti sends to the same path with POST.
     */
    @GET("community/challenge_notification")
    Call<ResponseBody> getChallengeNoti(@Query("token") String token, @Query("trainer_id") String trainer_id);

    @POST("community/challenge_notification")
    Call<ResponseBody> postChallengeNoti(@Query("token") String token, @Body RequestBody body);

    @POST("community/challenge_invite")
    Call<ResponseBody> sendInvitationChallange(@Query("token") String token, @Body RequestBody body);

    /**
     * The trainer id travels in the query as well as the body.
     */
    @POST("community/challenge_post")
    Call<ResponseBody> joinChallengeToComm(@Query("token") String token, @Query("trainer_id") String trainer_id,
                                           @Body RequestBody body);

    // a community post; the image part is left out when null
    @Multipart
    @POST("community/post")
    Call<ResponseBody> sendPicToComm(@Query("token") String token, @Part MultipartBody.Part image,
                                     @PartMap Map<String, RequestBody> data);

    // before/after pictures sent to the trainer
    @Multipart
    @POST("community/send_to_trainer")
    Call<ResponseBody> sendImageToTrainer(@Query("token") String token, @Part MultipartBody.Part image,
                                          @PartMap Map<String, RequestBody> data);
}
