/*
 * Uploads the usage counters and dates kept by SharedPreferenceAnalyticsHandler to the server
 * through the updateUserPrivacy endpoint. updateUserPrivacy reads the stored token and trainer id,
 * has creatJson take a snapshot of every analytics value into one JSON body, and sends it
 * asynchronously. AnalyticsApiInteactor is told of success on any 2xx status, and of failure on a
 * non-2xx status or a transport error. Values are read at the moment the request is built, so
 * changes made while the call is in flight are not part of it.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.CurvyCut.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAnalyticsDataPresenter {


    /**
     * The stored token goes as a separate argument, not in the body. The body holds only
     * trainer_id and the analytics. The reply content is logged, not checked.
     */
    public void updateUserPrivacy(Context context, final AnalyticsApiInteactor getUserProfileDataInteractor)
    {


        final String token = PreferenceConnector.readString("token","", context);
        final String trainerId = PreferenceConnector.readString("trainerId","", context);
        PreferenceConnector.readString("user_id","", context);
        Call<ResponseBody> temp = ApiClient.getInstance().getApiService().updateUserPrivacy(token,RequestBody.create(MediaType.parse("application/json"), creatJson(trainerId,context).toString()));
        temp.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseString;
                new Gson();
                try {
                    // The body is read before onAnalyticsSuccess. If that read throws, neither
                    // interactor callback runs and the exception is only printed.
                    if(response.isSuccessful())
                    {
                        responseString = response.body().string();
                        getUserProfileDataInteractor.onAnalyticsSuccess();
                        AppConstants.showLog("GEt PROFILE====",responseString);
                    }
                    else {
                        getUserProfileDataInteractor.onAnalyticsFailure("Something went wrong");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message, and every other transport error shares a generic
                // one.
                if (t instanceof SocketTimeoutException) {
                    getUserProfileDataInteractor.onAnalyticsFailure("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    getUserProfileDataInteractor.onAnalyticsFailure("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }



    /**
     * Builds {"trainer_id": ..., "profile": {"analytics": {...}}}. Each analytics key pairs a
     * field name in the body with one handler getter, so adding a metric means adding one put
     * here.
     */
    private JSONObject creatJson(String trainerId,Context context) {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject analyticsParams = new JSONObject();
        // The handler is the shared instance, set up with this context before any getter is read.
        SharedPreferenceAnalyticsHandler sharedPreferenceAnalyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(context);
        try {
            // trainer_id is put first and at the top level, so it is present even if a later put
            // throws.
            jsonObject.put("trainer_id", trainerId);
            // Most metrics come as a count and date pair, such as overview_count with
            // overview_date. A few, such as exercise_skipped_count, have only a count.
            analyticsParams.put("overview_count",sharedPreferenceAnalyticsHandler.getOverviewCount());
            analyticsParams.put("overview_date",sharedPreferenceAnalyticsHandler.getOverviewDate());
            analyticsParams.put("circuit_count",sharedPreferenceAnalyticsHandler.getCircuitCount());
            analyticsParams.put("circuit_date",sharedPreferenceAnalyticsHandler.getCircuitDate());
            analyticsParams.put("exercise_count",sharedPreferenceAnalyticsHandler.getExerciseCount());
            analyticsParams.put("exercise_date",sharedPreferenceAnalyticsHandler.getExerciseDate());
            analyticsParams.put("exercise_skipped_count",sharedPreferenceAnalyticsHandler.getSkippedCount());

            analyticsParams.put("complete_screen_count",sharedPreferenceAnalyticsHandler.getComScreenCount());
            analyticsParams.put("complete_screen_date",sharedPreferenceAnalyticsHandler.getComScreenDate());

            analyticsParams.put("exit_workout_count",sharedPreferenceAnalyticsHandler.getExitWrkoutCount());

            analyticsParams.put("exit_workout_date",sharedPreferenceAnalyticsHandler.getExitWrkoutDate());
            analyticsParams.put("skip_circuit_count",sharedPreferenceAnalyticsHandler.getSkipCktCount());
            analyticsParams.put("skip_circuit_date",sharedPreferenceAnalyticsHandler.getSkipCktDate());
            analyticsParams.put("workouts_completed_count",sharedPreferenceAnalyticsHandler.getWorkoutCompleCount());
            analyticsParams.put("favorite_workout_completed_count",sharedPreferenceAnalyticsHandler.getFavWrkoutComCount());
            analyticsParams.put("workouts_skipped_home_count",sharedPreferenceAnalyticsHandler.getSkipWorkoutCnt());
            // This is a label for the last completed week day, not a count, and it is sent as the
            // handler returns it.
            analyticsParams.put("workout_completed_last_week_day",sharedPreferenceAnalyticsHandler.getCompletedWeekDayLabel());
            analyticsParams.put("progress_screen_count",sharedPreferenceAnalyticsHandler.getProgScreenCount());
            analyticsParams.put("progress_screen_date",sharedPreferenceAnalyticsHandler.getProgScreenDate());
            analyticsParams.put("manual_workouts_added_count",sharedPreferenceAnalyticsHandler.getManualWrkoutCount());
            analyticsParams.put("appcommunity_screen_count",sharedPreferenceAnalyticsHandler.getSugaryCommCount());
            analyticsParams.put("appcommunity_screen_date",sharedPreferenceAnalyticsHandler.getSugaryCommDate());

            analyticsParams.put("usercommunity_screen_count",sharedPreferenceAnalyticsHandler.getCrew_comm_count());
            analyticsParams.put("usercommunity_screen_date",sharedPreferenceAnalyticsHandler.getCrew_comm_date());
            // Follower and following totals are sent as the handler holds them locally.
            analyticsParams.put("total_follower_count",sharedPreferenceAnalyticsHandler.getFollower_count());
            analyticsParams.put("total_following_count",sharedPreferenceAnalyticsHandler.getFollowing_count());

            analyticsParams.put("share_button_count",sharedPreferenceAnalyticsHandler.getShare_count());
            analyticsParams.put("share_button_date",sharedPreferenceAnalyticsHandler.getShare_date());

            analyticsParams.put("progresspic_taken_count",sharedPreferenceAnalyticsHandler.getProgress_pic_taken_cnt());
            analyticsParams.put("progresspic_shared_influencer_count",sharedPreferenceAnalyticsHandler.getInfluencer_count());
            analyticsParams.put("progresspic_shared_instagram_count",sharedPreferenceAnalyticsHandler.getInsta_count());
            analyticsParams.put("progresspic_shared_others_count",sharedPreferenceAnalyticsHandler.getShare_other_cnt());
            analyticsParams.put("subscription_screen_count",sharedPreferenceAnalyticsHandler.getSubscription_cnt());
            analyticsParams.put("subscription_screen_lastviewed_date",sharedPreferenceAnalyticsHandler.getSubscription_date());
            analyticsParams.put("nutrition_meal_count",sharedPreferenceAnalyticsHandler.getNutrition_meal_cnt());

            // Community sharing counts are split by picture kind (before/after or single) and by
            // community (app or user). The four dates below follow the same order.
            analyticsParams.put("beforeAfter_Shared_AppCommunity_count",sharedPreferenceAnalyticsHandler.getBeforeAfterSharedAppCommCount());
            analyticsParams.put("beforeAfter_Shared_UserCommunity_count",sharedPreferenceAnalyticsHandler.getBeforeAfterSharedUserCommCount());
            analyticsParams.put("single_Shared_AppCommunity_count",sharedPreferenceAnalyticsHandler.getSingleSharedAppCommCount());
            analyticsParams.put("single_Shared_UserCommunity_count",sharedPreferenceAnalyticsHandler.getSingleSharedUserCommCount());
            
            analyticsParams.put("beforeAfter_Shared_AppCommunity_date",sharedPreferenceAnalyticsHandler.getBeforeAfterSharedAppCommDate());
            analyticsParams.put("beforeAfter_Shared_UserCommunity_date",sharedPreferenceAnalyticsHandler.getBeforeAfterSharedUserCommDate());
            analyticsParams.put("single_Shared_AppCommunity_date",sharedPreferenceAnalyticsHandler.getSingleSharedAppCommDate());
            analyticsParams.put("single_Shared_UserCommunity_date",sharedPreferenceAnalyticsHandler.getSingleSharedUserCommDate());


            /*--- Pop-up Challenges ---*/

            analyticsParams.put("popUpChallenge_Screen1_Viewed_count",sharedPreferenceAnalyticsHandler.getPopupChallengeScreen1ViewCount());
            // The pop-up challenge metrics are counts only, with no dates.
            analyticsParams.put("popUpChallenge_Joined_Selected_count",sharedPreferenceAnalyticsHandler.getPopupChallengeJoinSelectedCount());
            analyticsParams.put("popUpChallenge_InviteScreen_Viewed_count",sharedPreferenceAnalyticsHandler.getPopupChallengeInviteScreenViewCount());
            analyticsParams.put("popUpChallenge_InviteUsers_Clicked_count",sharedPreferenceAnalyticsHandler.getPopupChallengeInviteUserClickCount());

            // The analytics object is attached only after every put has succeeded. A JSONException
            // part way through leaves "profile" out of the body altogether, while trainer_id
            // remains.
            params.put("analytics", analyticsParams);
            jsonObject.put("profile", params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
