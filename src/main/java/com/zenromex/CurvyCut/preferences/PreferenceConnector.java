/*
 * Gives the app static, typed access to one SharedPreferences file named by PREF_NAME. The
 * constants are the keys; each write opens a fresh editor, puts one value and commits it, and each
 * read returns the stored value or the caller's default. Every call goes through getPreferences,
 * which swaps a null context for the application instance, so code without a Context reaches the
 * same file. The before/after helpers store paired url, weight, week and date strings under
 * literal keys and return an empty string when nothing was saved, and clearAll wipes the whole
 * file.
 */
package com.zenromex.CurvyCut.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenromex.CurvyCut.CurvyAndCutApplication;

public class PreferenceConnector {
    /**
     * 0 equals Context.MODE_PRIVATE, so the file is opened private to this app.
     */
    public static final int MODE = 0;
    /**
     * Changing this name points every read and write at a different file, and values saved under
     * the old name are no longer found.
     */
    public static final String PREF_NAME = "BoothCamp_PREFERENCES";

    public static final String PREF_USER_NAME = "user_name";
    public static final String PREF_TOKEN = "token";
    public static final String PREF_USER_ID = "user_id";
    public static final String PREF_IS_USER_LOGGEDIN = "user_looggedin";
    /**
     * Unlike most keys this one is not final, so any code can reassign it. Later reads and writes
     * then use the new key, while a value saved under the old key stays in the file.
     */
    public static String ActivePlanName = "plan_name";
    public static final String PREF_USER_IMAGE = "user_image";
    public static final String PREF_FAT_CALCULATED_VALUE = "fat_calculated";
    public static final String PREF_HOME_VIEW_COUNT = "home_view_count";
    public static final String PREF_CARBS_CALCULATED_VALUE = "carb_calculated";
    public static final String PREF_PROTIEN_CALCULATED_VALUE = "protien_calculated";
    public static final String PREF_USER_EMAIL = "user_email";
    public static final String PREF_USER_DATA = "user_data";
    public static final String PREF_IS_MACRO_CALCULATED = "is_macro_calculated";
    public static final String PREF_SCREEN = "screenName";
    /**
     * Not final, like ActivePlanName, so reassigning it changes which entry later calls touch.
     */
    public static String ISP_PLAN_SELECTED = "plan_selected";
    public static final String PREF_USER_HEIGHT = "user_height";
    public static final String PREF_USER_WEIGHT = "user_weight";
    public static final String PREF_USER_DOB = "user_dob";
    public static final String PREF_USER_GENDER = "user_gender";
    public static final String PREF_USER_DIET = "user_diet";
    public static final String PREF_WORKOUTS_COMPLETED = "pref_workout_comp";
    public static final String PREF_HOME_SCREEN = "home_screen";
    public static final String PREF_INTRO_SCREEN = "intro_screen";
    public static final String PREF_MY_SCHEDULE = "my_schedule";

    public static final String PREF_PASSWORD = "password";
    /**
     * Also not final; its key can be changed at runtime like ActivePlanName.
     */
    public static String MuteCheck = "mute_unmute";
    public static final String IS_MUTE = "ismute";
    public static final String PREF_FB_USER_ID="fb_user_id";
    /**
     * Holds the same string as DEVICE_TYPE, so both constants address one stored entry.
     */
    public static final String PREF_DEVICE_TYPY="device_type";
    public static final String PREF_WELCOME_SCREEN = "welcome_screen";
    public static final String CHALLENGE = "challenge";
    public static final String CHALLENGE_JOIN = "challenge_join";
    public static final String CURRENT_VIDEO_URL = "currentVideo";
    public static final String IS_TIMER_VISIBLE = "isTimervisible";
    public static final String PREF_STATUS = "status";
    public static final String COMPLETED = "completed";
    public static final String USER_AUTH_TOKEN = "user_auth_toekn";
    public static final String VIEW_VIDEO_COUNT = "viewvideocnt";
    public static final String IS_WEB_ACTIVE = "is_web_active";
    public static final String SKIPPED = "skipped";
    public static final String PREF_SUBSCRIPTION_SCREEN = "subscription_screen";
    public static final String PREF_SUBSCRIBED_PLAN = "subscribed_plan";
    public static final String PREF_IS_SUBSCRIBED = "subscribed";
    public static final String PREF_SUBSCRIBED_ITEMS = "subscribed_items";
    public static final String PREF_SUBSCRIPTION_PLAN_NAME="subscriptionType";
    /**
     * Not final, so the key that holds the active plan id can be replaced at runtime.
     */
    public static String ACTIVE_PLAN_ID = "user_PlanId";
    public static final String END_DATE = "end_date";
    /**
     * Same key string as PREF_DEVICE_TYPY; a write through either constant is seen by a read
     * through the other.
     */
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String PLAN_NAME_NEW = "plan_name_new";
    public static final String PREF_USER_STARTING_WEIGHT = "user_starting_weight";
    public static final String PREF_PROGRESS_PICTURES_TAKEN = "progress_pic_taken";
    public static final String IS_FIRST_TIME = "isFirstTime";
    public static final String PREF_TRAINER_ID = "trainerId";
    public static final String PREF_PROGRAM_SELECT_SCREEN = "choose_program";
    public static final String PREF_NOTIFICATION = "notification";
    public static final String PREF_USER_PROGRESS = "user_progress";
    public static final String PREF_PLAN_MODIFIED_DATE="modified_date";
    public static final String PREF_PLAN_START_DATE="start_date";
    public static final String PREF_USER_CURRENT_WEIGHT = "user_current_weight";
    public static final String PREF_USER_GOAL_WEIGHT = "user_goal_weight";
    public static final String PREF_NO_OF_DAYS_WEEK = "no_of_days_week";
    public static final String WEEK_GOAL_DAYS_UNSELECTED = "key_store_workout";
    public static final String SELECTED_PLAN_INFO = "selected_plan_info";
    public static final String PREF_SELECTED_LANGUAGE = "seleceted_language";
    public static final String PREF_TRAINER_TOKEN = "trainer_token";

    /**
     * commit writes to storage synchronously before returning, and its boolean success result is
     * not passed back to the caller.
     */
    public static void writeBoolean(String key, boolean value, Context context) {
        getEditor(context).putBoolean(key, value).commit();
    }

    /**
     * The default is returned only when the key is absent. A key stored with another type, for
     * example by writeString, makes this throw ClassCastException, so each key must be read with
     * the type it was written with.
     */
    public static boolean readBoolean(String key, boolean defValue,
                                      Context context) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(String key, int value, Context context) {
        getEditor(context).putInt(key, value).commit();

    }

    public static int readInteger(String key, int defValue, Context context) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(String key, String value, Context context) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(String key, String defValue,
                                    Context context) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(String key, float value, Context context) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(String key, float defValue, Context context) {
        return getPreferences(context).getFloat(key, defValue);
    }

    /**
     * Longs are stored as their own type. Calling readInteger on a key written here throws rather
     * than narrowing the value.
     */
    public static void writeLong(String key, long value, Context context) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(String key, long defValue, Context context) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * A null context is replaced by CurvyAndCutApplication.getInstance(). Since the name and mode
     * are fixed, every context opens this same file.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context == null)
            context = CurvyAndCutApplication.getInstance();
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * Returns a new editor on each call. Values put on it are kept only if commit or apply runs on
     * that same editor, which is why each write method chains put and commit in one expression.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    /**
     * Removes every key in the file, including login, subscription and the literal before/after
     * entries, not only the ones declared above.
     */
    public static void clearAll(Context context) {
        getEditor(context).clear().commit();
    }

    /**
     * These helpers use literal key strings instead of the constants, so changing a key means
     * editing both its setter and its getter.
     */
    public static void setBeforeUrl(String s, Context context) {
        getEditor(context).putString("before_url", s).commit();
    }

    public static String getBeforeUrl(Context context) {
        // Gives an empty string, not null, when no url has been saved.
        return getPreferences(context).getString("before_url", "");
    }

    public static void setAfterUrl(String s, Context context) {
        getEditor(context).putString("after_url", s).commit();
    }

    public static String getAfterUrl(Context context) {
        return getPreferences(context).getString("after_url", "");
    }

    public static void setBeforeWt(String s, Context context) {
        getEditor(context).putString("before_wt", s).commit();
    }

    public static void setBeforeWeek(String s, Context context) {
        getEditor(context).putString("before_week", s).commit();
    }

    public static String getBeforeWeek(Context context) {
        return getPreferences(context).getString("before_week", "");
    }

    public static void setAfterWeek(String s, Context context) {
        getEditor(context).putString("after_week", s).commit();
    }

    public static String getAfterWeek(Context context) {
        return getPreferences(context).getString("after_week", "");
    }

    public static void setBeforeDate(String s, Context context) {
        getEditor(context).putString("before_date", s).commit();
    }

    public static String getBeforeDate(Context context) {
        return getPreferences(context).getString("before_date", "");
    }

    public static void setAfterDate(String s, Context context) {
        getEditor(context).putString("after_date", s).commit();
    }

    public static String getAfterDate(Context context) {
        return getPreferences(context).getString("after_date", "");
    }

    /**
     * This getter sits apart from its setter, setBeforeWt, and both must use exactly "before_wt"
     * for the value to round-trip.
     */
    public static String getBeforeWt(Context context) {
        return getPreferences(context).getString("before_wt", "");
    }

    public static void setAfterWt(String s, Context context) {
        getEditor(context).putString("after_wt", s).commit();
    }

    public static String getAfterWt(Context context) {
        return getPreferences(context).getString("after_wt", "");
    }

}
