/*
 * Keeps analytics counters, last-seen dates and two profile values (active plan and gender) in one
 * private SharedPreferences file, so they survive app restarts. Callers get the single shared
 * handler from getInstance, call initializeAppSharedPreference once with a Context, and then use
 * the getters and setters. Each setter writes through one shared editor and applies straight away.
 * Each getter reads the same file, with a default of 0 for ints and "" for strings. Every key
 * string comes from the nested Modes interface. cleanUserPreference wipes the whole file.
 */
package com.zenromex.CurvyCut.new_features.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenromex.CurvyCut.apphelper.AppConstants;

/**
 * Lazily created singleton whose three static fields are shared process-wide, so every caller
 * reads and writes the same preference file and editor no matter which reference it holds.
 */
public class SharedPreferenceAnalyticsHandler {
    /**
     * Stays null until the first getInstance call; every setter and the initializer return this
     * field so calls can be chained on it.
     */
    private static SharedPreferenceAnalyticsHandler sharedPreferenceHandler;
    /**
     * Stays null until initializeAppSharedPreference runs, so any getter called before then throws
     * NullPointerException.
     */
    private static SharedPreferences analyticsPreferences;
    /**
     * One editor reused by every setter. Because each setter calls apply() right after its put, no
     * edit is left pending between calls.
     */
    private static SharedPreferences.Editor appEditor;

    /**
     * Private so that getInstance is the only way to get the handler.
     */
    private SharedPreferenceAnalyticsHandler() {
    }

    /**
     * Creates the handler on the first call and returns that same object on every later call.
     * Example: two screens that each call getInstance get identical references and share the
     * stored values.
     */
    public static SharedPreferenceAnalyticsHandler getInstance() {
        if (sharedPreferenceHandler == null) {
            sharedPreferenceHandler = new SharedPreferenceAnalyticsHandler();
        }
        return sharedPreferenceHandler;
    }


    /**
     * Initializes the analytics preferences and their editor.
     */
    public SharedPreferenceAnalyticsHandler initializeAppSharedPreference(Context context) {
        // Opens the file named by AppConstants.AnalyticsPreferenceHeader in MODE_PRIVATE, so only
        // this app can read it. Calling this again swaps in a fresh preferences object and editor
        // for the same file name.
        analyticsPreferences = context.getSharedPreferences(AppConstants.AnalyticsPreferenceHeader, Context.MODE_PRIVATE);
        // The editor must be made here, before any setter runs, because setters use appEditor
        // directly and would throw on null.
        appEditor = analyticsPreferences.edit();
        // Returns the static singleton instead of this. The two are the same object only when the
        // handler came from getInstance, which is the sole way to build one.
        return sharedPreferenceHandler;
    }

    /**
     * Stores the active plan as a string under "active_plan". Passing null removes the key under
     * the Android Editor contract, so getActivePlan then reports "".
     */
    public SharedPreferenceAnalyticsHandler setActivePlan(String str) {
        // The put only changes the editor's pending set; the apply on the next line publishes it.
        appEditor.putString(Modes.WorkoutPLanActive, str);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right afterwards already sees the new value.
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Returns "" when no plan was ever stored, after a clear, or after a null was written. Callers
     * therefore cannot tell "never set" apart from an empty value.
     */
    public String getActivePlan() {
        return analyticsPreferences.getString(Modes.WorkoutPLanActive, "");
    }

    /**
     * Stores the gender string as given, with no check of its content, under the key "gender".
     */
    public SharedPreferenceAnalyticsHandler setGender(String userGender) {
        appEditor.putString(Modes.Gender, userGender);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Reads "gender" with "" as the default, in the same way as getActivePlan.
     */
    public String getGender() {
        return analyticsPreferences.getString(Modes.Gender, "");
    }

    /**
     * Stores the count as given. Nothing here adds to the old value, so a caller that wants to
     * count must read getOverviewCount, add one and pass the sum back.
     */
    public SharedPreferenceAnalyticsHandler setOverviewCount(int overviewCount) {
        appEditor.putInt(Modes.OverviewCount, overviewCount);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Returns 0 on first launch or after cleanUserPreference. Example: after setOverviewCount(3),
     * this returns 3 until it is overwritten.
     */
    public int getOverviewCount() {
        return analyticsPreferences.getInt(Modes.OverviewCount, 0);
    }

    /**
     * Stores the date as an opaque string. No format is checked or parsed here, so readers get
     * back exactly what was written.
     */
    public SharedPreferenceAnalyticsHandler setOverviewDate(String date) {
        appEditor.putString(Modes.OverviewDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getOverviewDate() {
        return analyticsPreferences.getString(Modes.OverviewDate, "");
    }

    /**
     * The count and its date live under separate keys ("circuit_count" and "circuit_date"), so
     * updating one leaves the other unchanged.
     */
    public SharedPreferenceAnalyticsHandler setCircuitCount(int circuitCount) {
        appEditor.putInt(Modes.CircuitCount, circuitCount);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getCircuitCount() {
        return analyticsPreferences.getInt(Modes.CircuitCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setCircuitDate(String date) {
        appEditor.putString(Modes.CircuitDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getCircuitDate() {
        return analyticsPreferences.getString(Modes.CircuitDate, "");
    }

    /**
     * Writes "exercise_count". setAltExerciseCount below writes its own separate key, so the two
     * counters never overwrite each other.
     */
    public SharedPreferenceAnalyticsHandler setExerciseCount(int exerciseCount) {
        appEditor.putInt(Modes.ExerciseCount, exerciseCount);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getExerciseCount() {
        return analyticsPreferences.getInt(Modes.ExerciseCount, 0);
    }

    /**
     * Shares the parameter name of setExerciseCount but targets "alt_exercise_count", so the
     * values stay independent.
     */
    public SharedPreferenceAnalyticsHandler setAltExerciseCount(int exerciseCount) {
        appEditor.putInt(Modes.AltExerciseCount, exerciseCount);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getAltExerciseCount() {
        return analyticsPreferences.getInt(Modes.AltExerciseCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setExerciseDate(String date) {
        appEditor.putString(Modes.ExerciseDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getExerciseDate() {
        return analyticsPreferences.getString(Modes.ExerciseDate, "");
    }

    /**
     * Holds an int under "circuit_time_count". The unit of the number is set by the callers, not
     * here.
     */
    public SharedPreferenceAnalyticsHandler setCircuitTimeCount(int circuitTime) {
        appEditor.putInt(Modes.CircuitTimeCount, circuitTime);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getCircuitTimeCount() {
        return analyticsPreferences.getInt(Modes.CircuitTimeCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setSkippedCount(int skippedCount) {
        appEditor.putInt(Modes.SkippedCount, skippedCount);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getSkippedCount() {
        return analyticsPreferences.getInt(Modes.SkippedCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setComScreenCount(int comScreenCount) {
        appEditor.putInt(Modes.ComScreenCount, comScreenCount);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getComScreenCount() {
        return analyticsPreferences.getInt(Modes.ComScreenCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setComScreenDate(String date) {
        appEditor.putString(Modes.ComScreenDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getComScreenDate() {
        return analyticsPreferences.getString(Modes.ComScreenDate, "");
    }

    /**
     * For this and the following workout counters, the getter comes before its setter, but both
     * use the same Modes key, so reading back returns what the setter last stored.
     */
    public int getExitWrkoutCount() {
        return analyticsPreferences.getInt(Modes.ExitWrkoutCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setExitWrkoutCount(int count) {
        appEditor.putInt(Modes.ExitWrkoutCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getExitWrkoutDate() {
        return analyticsPreferences.getString(Modes.ExitWrkoutDate, "");
    }

    public SharedPreferenceAnalyticsHandler setExitWrkoutDate(String date) {
        appEditor.putString(Modes.ExitWrkoutDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getSkipCktCount() {
        return analyticsPreferences.getInt(Modes.SkipCktCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setSkipCktCount(int count) {
        appEditor.putInt(Modes.SkipCktCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getSkipCktDate() {
        return analyticsPreferences.getString(Modes.SkipCktDate, "");
    }

    public SharedPreferenceAnalyticsHandler setSkipCktDate(String date) {
        appEditor.putString(Modes.SkipCktDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getWorkoutCompleCount() {
        return analyticsPreferences.getInt(Modes.WorkoutCompleCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setWorkoutCompleCount(int count) {
        appEditor.putInt(Modes.WorkoutCompleCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getFavWrkoutComCount() {
        return analyticsPreferences.getInt(Modes.FavWrkoutComCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setFavWrkoutComCount(int count) {
        appEditor.putInt(Modes.FavWrkoutComCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getSkipWorkoutCnt() {
        return analyticsPreferences.getInt(Modes.SkipWorkoutCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setSkipWorkoutCnt(int count) {
        appEditor.putInt(Modes.SkipWorkoutCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Holds a label string, not a count, under "workout_completed_last_week_day"; it defaults to
     * "".
     */
    public String getCompletedWeekDayLabel() {
        return analyticsPreferences.getString(Modes.CompletedWeekDayLabel, "");
    }

    public SharedPreferenceAnalyticsHandler setCompletedWeekDayLabel(String day) {
        appEditor.putString(Modes.CompletedWeekDayLabel, day);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Reads the key "progress_screen_count " exactly as spelled in Modes, including its trailing
     * space.
     */
    public int getProgScreenCount() {
        return analyticsPreferences.getInt(Modes.ProgScreenCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setProgScreenCount(int count) {
        appEditor.putInt(Modes.ProgScreenCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getProgScreenDate() {
        return analyticsPreferences.getString(Modes.ProgScreenDate, "");
    }

    public SharedPreferenceAnalyticsHandler setProgScreenDate(String date) {
        appEditor.putString(Modes.ProgScreenDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Reads " manual_workouts_added_count" exactly as spelled in Modes, including its leading
     * space; a lookup without that space would find nothing and return 0.
     */
    public int getManualWrkoutCount() {
        return analyticsPreferences.getInt(Modes.ManualWrkoutCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setManualWrkoutCount(int count) {
        appEditor.putInt(Modes.ManualWrkoutCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The method name differs from its key: this reads Modes.AppcommunityScreenCount
     * ("appcommunity_screen_count").
     */
    public int getSugaryCommCount() {
        return analyticsPreferences.getInt(Modes.AppcommunityScreenCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setSugaryCommCount(int count) {
        appEditor.putInt(Modes.AppcommunityScreenCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Paired with getSugaryCommCount; it stores the date under Modes.AppcommunityScreenDate.
     */
    public String getSugaryCommDate() {
        return analyticsPreferences.getString(Modes.AppcommunityScreenDate, "");
    }

    public SharedPreferenceAnalyticsHandler setSugaryCommDate(String date) {
        appEditor.putString(Modes.AppcommunityScreenDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Reads Modes.UsercommunityScreenCount, so the crew-named accessors and the user-community
     * keys refer to the same stored value.
     */
    public int getCrew_comm_count() {
        return analyticsPreferences.getInt(Modes.UsercommunityScreenCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setCrew_comm_count(int count) {
        appEditor.putInt(Modes.UsercommunityScreenCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getCrew_comm_date() {
        return analyticsPreferences.getString(Modes.UsercommunityScreenDate, "");
    }

    public SharedPreferenceAnalyticsHandler setCrew_comm_date(String date) {
        appEditor.putString(Modes.UsercommunityScreenDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Holds follower and following totals under two separate keys. Each setter overwrites with the
     * number given instead of adding to it.
     */
    public int getFollower_count() {
        return analyticsPreferences.getInt(Modes.FollowerCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setFollower_count(int count) {
        appEditor.putInt(Modes.FollowerCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getFollowing_count() {
        return analyticsPreferences.getInt(Modes.FollowingCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setFollowing_count(int count) {
        appEditor.putInt(Modes.FollowingCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The share counter and its date ("share_button_count" and "share_button_date") work like the
     * other count/date pairs.
     */
    public int getShare_count() {
        return analyticsPreferences.getInt(Modes.ShareCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setShare_count(int count) {
        appEditor.putInt(Modes.ShareCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getShare_date() {
        return analyticsPreferences.getString(Modes.ShareDate, "");
    }

    public SharedPreferenceAnalyticsHandler setShare_date(String date) {
        appEditor.putString(Modes.ShareDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Defaults to 0 like every other int getter in the class.
     */
    public int getNotificationCount() {
        return analyticsPreferences.getInt(Modes.NotificationCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setNotificationCount(int count) {

        appEditor.putInt(Modes.NotificationCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The progress-picture counters that follow each use their own "progresspic_..." key, so a
     * total and its per-destination counts are stored independently, and nothing here keeps them
     * consistent with each other.
     */
    public int getProgress_pic_taken_cnt() {
        return analyticsPreferences.getInt(Modes.ProgressPicTakenCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setProgress_pic_taken_cnt(int count) {
        appEditor.putInt(Modes.ProgressPicTakenCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getProgress_pic_shared_cnt() {
        return analyticsPreferences.getInt(Modes.ProgressPicSharedCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setProgress_pic_shared_cnt(int count) {
        appEditor.putInt(Modes.ProgressPicSharedCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getInfluencer_count() {
        return analyticsPreferences.getInt(Modes.InfluencerCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setInfluencer_count(int count) {
        appEditor.putInt(Modes.InfluencerCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getInsta_count() {
        return analyticsPreferences.getInt(Modes.InstaCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setInsta_count(int count) {
        appEditor.putInt(Modes.InstaCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getFb_count() {
        return analyticsPreferences.getInt(Modes.FbCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setFb_count(int count) {
        appEditor.putInt(Modes.FbCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getShare_other_cnt() {
        return analyticsPreferences.getInt(Modes.ShareOtherCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setShare_other_cnt(int count) {
        appEditor.putInt(Modes.ShareOtherCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Reads Modes.SbscriptionCnt, whose value is "subscription_screen_count".
     */
    public int getSubscription_cnt() {
        return analyticsPreferences.getInt(Modes.SbscriptionCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setSubscription_cnt(int count) {
        appEditor.putInt(Modes.SbscriptionCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Reads the key that setSubscription_data writes, Modes.SubscriptionDate.
     */
    public String getSubscription_date() {
        return analyticsPreferences.getString(Modes.SubscriptionDate, "");
    }

    /**
     * Despite its "data" name, this is the setter that getSubscription_date reads back from.
     */
    public SharedPreferenceAnalyticsHandler setSubscription_data(String date) {
        appEditor.putString(Modes.SubscriptionDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The nutrition meal and video counters use separate keys and default to 0.
     */
    public int getNutrition_meal_cnt() {
        return analyticsPreferences.getInt(Modes.NutritionMealCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setNutrition_meal_cnt(int count) {
        appEditor.putInt(Modes.NutritionMealCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getNutrition_video_cnt() {
        return analyticsPreferences.getInt(Modes.NutritionVideoCnt, 0);
    }

    public SharedPreferenceAnalyticsHandler setNutrition_video_cnt(int count) {
        appEditor.putInt(Modes.NutritionVideoCnt, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getExtrasVideoPlayedCount() {
        return analyticsPreferences.getInt(Modes.ExtrasVideoPlayedCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setExtrasVideoPlayedCount(int count) {
        appEditor.putInt(Modes.ExtrasVideoPlayedCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Starts the community-sharing counters. Each mix of share kind (before/after or single) and
     * target (app or user community) has its own count key and its own date key further down.
     */
    public int getBeforeAfterSharedAppCommCount() {
        return analyticsPreferences.getInt(Modes.BeforeAfterSharedAppCommCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setBeforeAfterSharedAppCommCount(int count) {
        appEditor.putInt(Modes.BeforeAfterSharedAppCommCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getBeforeAfterSharedUserCommCount() {
        return analyticsPreferences.getInt(Modes.BeforeAfterSharedUserCommCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setBeforeAfterSharedUserCommCount(int count) {
        appEditor.putInt(Modes.BeforeAfterSharedUserCommCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getSingleSharedAppCommCount() {
        return analyticsPreferences.getInt(Modes.SingleSharedAppCommCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setSingleSharedAppCommCount(int count) {
        appEditor.putInt(Modes.SingleSharedAppCommCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getSingleSharedUserCommCount() {
        return analyticsPreferences.getInt(Modes.SingleSharedUserCommCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setSingleSharedUserCommCount(int count) {
        appEditor.putInt(Modes.SingleSharedUserCommCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The pop-up challenge counters that follow store only counts; there is no matching date key
     * in Modes.
     */
    public int getPopupChallengeScreen1ViewCount() {
        return analyticsPreferences.getInt(Modes.PopupChallengeScreen1ViewCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setPopupChallengeScreen1ViewCount(int count) {
        appEditor.putInt(Modes.PopupChallengeScreen1ViewCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Stores the join count under "popUpChallenge_Joined_Selected_count".
     */
    public int getPopupChallengeJoinSelectedCount() {
        return analyticsPreferences.getInt(Modes.PopupChallengeJoinSelectedCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setPopupChallengeJoinSelectedCount(int count) {
        appEditor.putInt(Modes.PopupChallengeJoinSelectedCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The invite-screen view count and the invite-user click count, further below, use separate
     * keys.
     */
    public int getPopupChallengeInviteScreenViewCount() {
        return analyticsPreferences.getInt(Modes.PopupChallengeInviteScreenViewCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setPopupChallengeInviteScreenViewCount(int count) {
        appEditor.putInt(Modes.PopupChallengeInviteScreenViewCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public int getPopupChallengeInviteUserClickCount() {
        return analyticsPreferences.getInt(Modes.PopupChallengeInviteUserClickCount, 0);
    }

    public SharedPreferenceAnalyticsHandler setPopupChallengeInviteUserClickCount(int count) {
        appEditor.putInt(Modes.PopupChallengeInviteUserClickCount, count);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * These date getters match the before/after and single share count getters above, using the
     * *Date keys of the same mix.
     */
    public String getBeforeAfterSharedAppCommDate() {
        return analyticsPreferences.getString(Modes.BeforeAfterSharedAppCommDate, "");
    }

    public SharedPreferenceAnalyticsHandler setBeforeAfterSharedAppCommDate(String date) {
        appEditor.putString(Modes.BeforeAfterSharedAppCommDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    public String getBeforeAfterSharedUserCommDate() {
        return analyticsPreferences.getString(Modes.BeforeAfterSharedUserCommDate, "");
    }

    public SharedPreferenceAnalyticsHandler setBeforeAfterSharedUserCommDate(String date) {
        appEditor.putString(Modes.BeforeAfterSharedUserCommDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Returns "" until setSingleSharedAppCommDate has stored a value.
     */
    public String getSingleSharedAppCommDate() {
        return analyticsPreferences.getString(Modes.SingleSharedAppCommDate, "");
    }

    public SharedPreferenceAnalyticsHandler setSingleSharedAppCommDate(String date) {
        appEditor.putString(Modes.SingleSharedAppCommDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * The last of the date getters; the same "" default applies.
     */
    public String getSingleSharedUserCommDate() {
        return analyticsPreferences.getString(Modes.SingleSharedUserCommDate, "");
    }

    /**
     * Writes the date for single shares to the user community and returns the handler for
     * chaining.
     */
    public SharedPreferenceAnalyticsHandler setSingleSharedUserCommDate(String date) {
        appEditor.putString(Modes.SingleSharedUserCommDate, date);
        appEditor.apply();
        return sharedPreferenceHandler;
    }

    /**
     * Removes every key in the analytics file, including the active plan and gender, so all
     * getters go back to 0 or "" afterwards.
     */
    public void cleanUserPreference() {
        // Uses a new editor from edit() instead of appEditor, so the clear does not go through the
        // shared editor. Each setter has already applied its change, so no pending edit is left
        // there to be lost.
        analyticsPreferences.edit().clear().apply();
    }

    /**
     * Constant key names for the preference file. Each key must keep one type, because reading an
     * int key as a String, or the other way round, throws ClassCastException in SharedPreferences.
     * Renaming a value leaves values stored under the old name unreachable.
     */
    public interface Modes {
        String OverviewCount = "overview_count";
        String OverviewDate = "overview_date";
        String CircuitCount = "circuit_count";
        String CircuitDate = "circuit_date";
        String ExerciseCount = "exercise_count";
        String AltExerciseCount = "alt_exercise_count";
        String ExerciseDate = "exercise_date";
        String CircuitTimeCount = "circuit_time_count";
        String SkippedCount = "exercise_skipped_count";
        String ComScreenCount = "complete_screen_count";
        String ComScreenDate = "complete_screen_date";
        String ExitWrkoutCount = "exit_workout_count";
        String ExitWrkoutDate = "exit_workout_date";
        String SkipCktCount = "skip_circuit_count";
        String SkipCktDate = "skip_circuit_date";
        String WorkoutCompleCount = "workouts_completed_count";
        String FavWrkoutComCount = "favorite_workout_completed_count";
        String SkipWorkoutCnt = "workouts_skipped_home_count";
        String CompletedWeekDayLabel = "workout_completed_last_week_day";
        /**
         * The value ends with a space, and that space is part of the stored key.
         */
        String ProgScreenCount = "progress_screen_count ";
        String ProgScreenDate = "progress_screen_date";
        /**
         * The value starts with a space, and that space is part of the stored key.
         */
        String ManualWrkoutCount = " manual_workouts_added_count";
        String AppcommunityScreenCount = "appcommunity_screen_count";
        String AppcommunityScreenDate = "appcommunity_screen_date";
        String UsercommunityScreenCount = "usercommunity_screen_count";
        String UsercommunityScreenDate = "usercommunity_screen_date";
        String FollowerCount = "total_follower_count";
        String FollowingCount = "total_following_count";
        String ShareCount = "share_button_count";
        String ShareDate = "share_button_date";
        String NotificationCount = "notification_count";
        String ProgressPicTakenCnt = "progresspic_taken_count";
        String ProgressPicSharedCnt = "progresspic_shared_count";
        String InfluencerCount = "progresspic_shared_influencer_count";
        String InstaCount = "progresspic_shared_instagram_count";
        String FbCount = "progresspic_shared_facebook_count";
        String ShareOtherCnt = "progresspic_shared_others_count";
        String SbscriptionCnt = "subscription_screen_count";
        String SubscriptionDate = "subscription_screen_lastviewed_date";
        String NutritionMealCnt = "nutrition_meal_count";
        String NutritionVideoCnt = "nutrition_video_played_count";
        String ExtrasVideoPlayedCount = "extras_video_played_count";
        String BeforeAfterSharedAppCommCount = "beforeAfter_Shared_AppCommunity_count";
        String BeforeAfterSharedAppCommDate = "beforeAfter_Shared_AppCommunity_date";
        String BeforeAfterSharedUserCommCount = "beforeAfter_Shared_UserCommunity_count";
        String BeforeAfterSharedUserCommDate = "beforeAfter_Shared_UserCommunity_date";
        String SingleSharedAppCommCount = "single_Shared_AppCommunity_count";
        String SingleSharedAppCommDate = "single_Shared_AppCommunity_date";
        String SingleSharedUserCommCount = "single_Shared_UserCommunity_count";
        String SingleSharedUserCommDate = "single_Shared_UserCommunity_date";
        String PopupChallengeScreen1ViewCount = "popUpChallenge_Screen1_Viewed_count";
        String PopupChallengeJoinSelectedCount = "popUpChallenge_Joined_Selected_count";
        String PopupChallengeInviteScreenViewCount = "popUpChallenge_InviteScreen_Viewed_count";
        String PopupChallengeInviteUserClickCount = "popUpChallenge_InviteUsers_Clicked_count";
        /**
         * The only two string keys that hold profile values rather than counters or dates;
         * cleanUserPreference clears them along with everything else.
         */
        String WorkoutPLanActive = "active_plan";
        String Gender = "gender";
    }
}
