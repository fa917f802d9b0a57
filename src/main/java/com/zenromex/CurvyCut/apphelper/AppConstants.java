package com.zenromex.CurvyCut.apphelper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutHistoryBean;
import com.zenromex.CurvyCut.new_features.model.BeforeAfterImage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Shared constants and small helpers: messages, dates, uploads and the manual workout history.
 */
public class AppConstants {

    /**
     * Every this-many counted screen opens or shares, the analytics counters are uploaded.
     */
    public static final int ANALYTICS_API_HIT_LIMIT = 5;
    /**
     * Name of the analytics preferences file.
     */
    public static final String AnalyticsPreferenceHeader = "CurvyCut_Analytics";
    /**
     * Bundle keys of a plan's name and description.
     */
    public static final String PLAN_NAME = "plan_name";
    public static final String PLAN_DISCRIPTION = "plan_description";

    /**
     * Before/after filters loaded at home, read by the picture filter screens.
     */
    public static ArrayList<BeforeAfterImage> DOUBLE_FILTER_IMAGES = new ArrayList<>();
    /**
     * Static and never saved: these lists live for the process and start empty after a restart.
     */
    public static ArrayList<BeforeAfterImage> SINGLE_FILTER_IMAGES = new ArrayList<>();

    /**
     * Mute state of the full-screen recipe video player.
     */
    public static boolean IsAppInMuteMode = false;

    /**
     * OkHttp settings shared by the Retrofit clients.
     */
    public static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS);

    /**
     * Date form of "today" strings and of manually added history dates.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Date form of progress picture dates (as uploaded).
     */
    private static final String PICTURE_DATE_FORMAT = "dd-MM-yyyy";

    //---------------------------------------  Messages -------------------------------------------//

    public static void showLog(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Shows message in a snackbar on view, with the given background color.
     */
    public static void showSnakBar(View view, Context context, String message, int color) {
        // The snackbar shows for the long duration, and color replaces its whole background.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view, a new unattached View is used so the call still has a view.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when every given permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context, a null list or an empty list all yield true.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The app's version code as text, sent as the "app_version" of plan requests.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The integer versionCode, so 42 becomes "42". The result is "" if the package lookup
            // fails.
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    //---------------------------------------  Dates -------------------------------------------//

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        // Locale.US keeps the digits ASCII under any device locale. A new formatter is made per
        // call because SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Parses a "yyyy-MM-dd" date; null when it does not parse.
     */
    public static Date getCurrentDate(String date) {
        try {
            // Lenient parse of the leading text only. "2021-03-05T10:00" gives 5 March at local
            // midnight, and "2021-02-30" rolls to 2 March. A null input ends in the caught
            // NullPointerException.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date dayPlus(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Rolls across months and years, and negative days go back: 30 January plus 3 gives 2
        // February.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * A "yyyy-MM-dd" date in milliseconds; 0 when it does not parse.
     */
    public static long getCurrentDateFormat(String date) {
        Date parsed = getCurrentDate(date);
        // The value is local midnight of that day.
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * Now, in the given format.
     */
    public static String getCurrent_Date(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * Now in milliseconds, as text.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A time stamp in milliseconds, in the given format.
     */
    public static String getDateFromTimeStamp(long timeStamp, String format) {
        // Locale.ENGLISH keeps month and day names in English.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(timeStamp));
    }

    /**
     * Parses a progress picture date ("dd-MM-yyyy HH:mm:ss"; the time is optional).
     */
    public static Date getDateYear(String date) throws ParseException {
        // Parsing stops after the year, so any time part is ignored. "05-03-2021 14:20:00" gives 5
        // March 2021 at local midnight.
        return new SimpleDateFormat(PICTURE_DATE_FORMAT, Locale.US).parse(date);
    }

    /**
     * A progress picture date as its month and year, e.g. "March 2021".
     */
    public static String dateToMonthYear(String date) {
        try {
            // Month names are English on any device.
            return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(getDateYear(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * A workout summary time ("yyyy/MM/dd ...") in the given format; the text itself when it does
     * not parse.
     */
    public static String dMonthYear(String date, String format) {
        return reformat(date, "yyyy/MM/dd", format);
    }

    /**
     * A "yyyy-MM-dd" date in the given long format, e.g. "MMMM dd, yyyy".
     */
    public static String fullmonthDateYear(String date, String format) {
        return reformat(date, DATE_FORMAT, format);
    }

    /**
     * A "MMMM dd, yyyy" date in the given format, e.g. "yyyy-MM-dd".
     */
    public static String reversefullmonthDateYear(String date, String format) {
        return reformat(date, "MMMM dd, yyyy", format);
    }

    private static String reformat(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            // Unparsable input comes back unchanged, and null comes back as null. For example
            // ("2021-03-05", "yyyy-MM-dd", "MMMM dd, yyyy") gives "March 05, 2021".
            return date;
        }
    }

    /**
     * True when the "yyyy-MM-dd" date lies after today.
     */
    public static boolean compareCurrentDate(String date) {
        Date day = getCurrentDate(date);
        // Today is re-parsed to midnight so only the day counts. Today itself gives false,
        // tomorrow gives true, and an unparsable date gives false.
        return day != null && day.after(getCurrentDate(getCurrentDate()));
    }

    //---------------------------------------  Uploads and history -------------------------------------------//

    /**
     * The file at path as a form-data part called name.
     */
    public static MultipartBody.Part getMuliBodayPart(String name, String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * The manually added workouts stored in pref "manully_history" (a JSON array).
     */
    public static List<WorkoutCompletedData> parseHistory(String history) {
        List<WorkoutCompletedData> list = new ArrayList<>();
        if (history != null && !history.trim().isEmpty()) {
            // Malformed JSON is not caught here and reaches the caller. The text "null" gives an
            // empty list.
            WorkoutCompletedData[] items = new Gson().fromJson(history, WorkoutCompletedData[].class);
            if (items != null) {
                list.addAll(Arrays.asList(items));
            }
        }
        return list;
    }

    /**
     * Keeps the manually added entries (indexOfWorkout "-1") of the server's workout history, in
     * the form of pref "manully_history".
     */
    public static String parseHistoryJSONString(List<WorkoutHistoryBean> histories) {
        List<WorkoutCompletedData> list = new ArrayList<>();
        for (WorkoutHistoryBean bean : histories) {
            // "-1" marks a manual entry. A null index is skipped without error.
            if ("-1".equals(bean.getIndexOfWorkout())) {
                list.add(manualWorkout(bean.getLabel(), bean.getDate()));
            }
        }
        return new Gson().toJson(list);
    }

    /**
     * Adds workout to the stored history text and returns the new text.
     */
    public static String addmanuallyWorkout(String history, WorkoutCompletedData workout) {
        List<WorkoutCompletedData> list = parseHistory(history);
        // Only the label and date carry over. The new entry gets id "-1" and is marked complete.
        list.add(manualWorkout(workout.getLabel(), workout.getDateWithYear()));
        return new Gson().toJson(list);
    }

    private static WorkoutCompletedData manualWorkout(String label, String date) {
        WorkoutCompletedData data = new WorkoutCompletedData();
        data.set_id("-1");
        data.setLabel(label);
        data.setDateWithYear(date);
        data.setWorkoutComplete("Yes");
        return data;
    }
}
