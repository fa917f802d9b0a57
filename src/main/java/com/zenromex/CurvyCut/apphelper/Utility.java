package com.zenromex.CurvyCut.apphelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.activities.WebPagesActivity;
import com.zenromex.CurvyCut.events.SkipEvent;
import com.zenromex.CurvyCut.interactor.RealmCallBack;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.modelclass.WorkoutCompleted;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import io.realm.Realm;

/**
 * App-wide helpers: dialogs and messages, dates, account state, the Realm copies of the profile
 * and of the plan's workout days, and picture files.
 */
public class Utility {

    /**
     * Turns on the screens' debug logging.
     */
    public static boolean debug = true;

    /**
     * The workout last started from the schedule, and whether it is being completed or skipped.
     */
    public static WorkoutDays ACTIVE_WORKOUT_COMPLETED;
    public static boolean IS_ACTIVE_WORKOUT_COMPLETED;
    public static boolean IS_ACTIVE_WORKOUT_SKIPPED;

    /**
     * Folder of the downloaded workout pictures.
     */
    public static File appStorageDirWorkoutImages = new File(appDir(), "workouts");

    /**
     * Date form of start dates, "today" and the workouts' dateWithYear.
     */
    private static final String US_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Stored in PreferenceConnector's store, so logoutUser clears it too.
     */
    private static final String PREF_ACTIVE_PLAN_KEY = "active_plan_key";
    /**
     * The key text is spelled exactly as it is stored on devices. Changing it would orphan history
     * that is already saved.
     */
    private static final String PREF_MANUAL_HISTORY = "manully_history";

    //---------------------------------------  Dialogs and messages -------------------------------------------//

    public static void showSnackbar(Context context, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Behaves the same as showSnackbar, and neither one reads context.
     */
    public static void showSnackbarfragment(Context context, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * All five dialog variants show the same plain dialog with an OK button; only the caller's
     * title and message differ.
     */
    public static void showErrorDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public static void showAlertDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public static void showSuccessDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public static void showNoticeDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    public static void showPassworkChangeDialog(Context context, String title, String message) {
        showMessageDialog(context, title, message);
    }

    private static void showMessageDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks before starting an already completed workout again; OK opens its overview. The flags
     * are the state the workout is saved with when done (not skipped, completed).
     */
    public static void showRepeatAlertDialog(final Activity activity, String title, String message, WorkoutDays workoutDays,
                                             boolean isSkipped, boolean isCompleted) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, OverviewActivity.class));
                        // Slide-left animation for the activity that opens the overview.
                        activity.overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Asks before skipping a workout; OK saves it with the given flags and posts SkipEvent so the
     * schedule reloads.
     */
    public static void showSkipAlertDialog(Activity activity, String title, String message, final WorkoutDays workoutDays,
                                           final boolean isSkipped, final boolean isCompleted) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing a null realm makes saveWorkoutData open and close the default
                        // Realm itself. The save comes before the post, so subscribers that reload
                        // the schedule read the new state.
                        saveWorkoutData(workoutDays, null, isSkipped, isCompleted);
                        EventBus.getDefault().post(new SkipEvent(isSkipped));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    //---------------------------------------  Views and layout -------------------------------------------//

    /**
     * Shows view, sliding it up from below.
     */
    public static void slideUp(Context context, View view) {
        // The view is made visible first, because an animation on a hidden view is not drawn.
        view.setVisibility(View.VISIBLE);
        // Starts one view height below its final place and ends there. A view that has not been
        // laid out yet has height 0, so it just appears.
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Slides view down out of sight, then hides it.
     */
    public static void slideDown(Context context, final View view) {
        // Moves the view down by its own height from where it stands.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only after the slide ends, so the slide stays visible.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    public static void hideKeyBord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token, so the keyboard is left as it is.
        if (view != null) {
            hideKeyBord(view, activity);
        }
    }

    public static Typeface typefaceRegular(Context context) {
        // The font must exist at this asset path; otherwise createFromAsset throws.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Ubuntu-R.ttf");
    }

    /**
     * True when the screen keeps part of its height for on-screen navigation keys.
     */
    public static boolean hasSoftKeys(WindowManager windowManager, Context context) {
        DisplayMetrics real = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(shown);
        // Real metrics include the navigation bar and the shown metrics do not. For example, 2340
        // px real against 2214 px shown gives true. Width is checked too, for a bar placed at the
        // side.
        return real.heightPixels - shown.heightPixels > 0 || real.widthPixels - shown.widthPixels > 0;
    }

    public static int getHeightOfWindow(WindowManager windowManager, Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // This height leaves out the navigation keys, unlike the real metrics.
        return metrics.heightPixels;
    }

    public static float pxTosp(int px) {
        // Uses the system's scaled density, which includes the user's font scale. For example, 42
        // px at 3.0 gives 14 sp.
        return px / android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // For example, 16 dp at density 2.75 gives 44 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    //---------------------------------------  Navigation and sharing -------------------------------------------//

    /**
     * Opens WebPagesActivity on the given page number.
     */
    public static void openWebView(Context context, int page) {
        Intent intent = new Intent(context, WebPagesActivity.class);
        // WebPagesActivity reads the page number from the extra "page".
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    /**
     * Opens the messaging app with message; a snackbar on view tells when there is none.
     */
    public static void sendSMS(Activity activity, String number, String message, View view) {
        // The smsto: scheme with the number makes the messaging app open addressed to that number.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", message);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Caught so that a device without a messaging app shows a notice instead of crashing.
            showSnackbar(activity, view, "No messaging app found");
        }
    }

    public static void SendMail(Activity activity, String to, String cc, String message, String subject) {
        // The mailto: scheme keeps the choice to mail apps. An empty to or cc is left out rather
        // than sent as a blank address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (!TextUtils.isEmpty(to)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        if (!TextUtils.isEmpty(cc)) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    //---------------------------------------  Account -------------------------------------------//

    public static boolean isValidEmail(String email) {
        // A null or empty address fails before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The push token stored by the messaging service, sent at login.
     */
    public static String getDeviceToken(Context context) {
        // Returns "" when no token has been stored.
        return PreferenceConnector.readString(PreferenceConnector.DEVICE_TOKEN, "", context);
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Never returns null: a missing versionName or a missing package both give "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Stores the id of the user's active workout plan; per-plan profile keys end with it.
     */
    public static void writeActivePlanKey(String key, Context context) {
        PreferenceConnector.writeString(PREF_ACTIVE_PLAN_KEY, key, context);
    }

    public static String getActivePlanKey(Context context) {
        String key = PreferenceConnector.readString(PREF_ACTIVE_PLAN_KEY, "", context);
        // Never returns null; when no plan is set the result is "".
        return key == null ? "" : key;
    }

    /**
     * Forgets the signed-in user: both preference stores (the push token stays with the device),
     * the Realm copies, the cached user and the Facebook session.
     */
    public static void logoutUser(Context context) {
        // The token is read before the store is cleared and written back after, so the push token
        // survives logout.
        String deviceToken = getDeviceToken(context);
        PreferenceConnector.clearAll(context);
        PreferenceConnector.writeString(PreferenceConnector.DEVICE_TOKEN, deviceToken, context);
        CurvyAndCutApplication.getInstance().getPreferencesUtil().clearAll();
        Realm realm = Realm.getDefaultInstance();
        // Both Realm tables are emptied in one transaction.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(UserProfile.class);
                realm.delete(WorkoutCompletedData.class);
            }
        });
        realm.close();
        // The cached user is dropped only after the stores are cleared.
        CurvyAndCutApplication.getInstance().setUser(null);
        LoginManager.getInstance().logOut();
    }

    //---------------------------------------  Dates -------------------------------------------//

    /**
     * False once the end date ("yyyy-MM-dd", optionally followed by a time) lies before today.
     */
    public static boolean compareCurrentDate(String endDate) {
        // A null date, or one shorter than "yyyy-MM-dd", counts as expired. Only the first ten
        // characters are compared, so any time after the date is ignored.
        if (endDate == null || endDate.length() < 10) {
            return false;
        }
        Date end = getCurrentDateFormat(endDate.substring(0, 10));
        // Both sides parse to midnight of their day, so an end date equal to today still returns
        // true.
        return end != null && !end.before(getCurrentDateFormat(getCurrentDate()));
    }

    /**
     * date in the given format; "" for a null date.
     */
    public static String getCurrentDate(String format, Date date) {
        // Locale.US keeps digits and month names the same whatever the device language is.
        return date == null ? "" : new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return getCurrentDateUS();
    }

    /**
     * Parses a "yyyy-MM-dd" date; null when it does not parse.
     */
    public static Date getCurrentDateFormat(String date) {
        try {
            // A new SimpleDateFormat is made on each call because the class is not thread-safe.
            // NullPointerException is caught so a null input gives null.
            return new SimpleDateFormat(US_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String getCurrentDateUS() {
        return getCurrentDateUS(new Date());
    }

    public static String getCurrentDateUS(Date date) {
        return getCurrentDate(US_DATE_FORMAT, date);
    }

    public static String getCurrentDateInReqFormat(String format) {
        return getCurrentDate(format, new Date());
    }

    /**
     * A time stamp in milliseconds as e.g. "Mar 05, 2021".
     */
    public static String getFormattedDate(long timeStamp) {
        // Locale.ENGLISH keeps the month abbreviations the same whatever the device language is.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date(timeStamp));
    }

    public static String convertDateTOString(Date date) {
        return getCurrentDateUS(date);
    }

    /**
     * The months ("MMMM yyyy") the stored workout days fall in, in order.
     */
    public static ArrayList<String> getScheduleMonths() {
        ArrayList<String> months = new ArrayList<>();
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        for (WorkoutCompletedData data : getCompletedWorkoutData()) {
            Date date = getCurrentDateFormat(data.getDateWithYear());
            // Days whose date does not parse are skipped. Each month is added once, where it first
            // appears, so the order follows the stored days.
            if (date != null && !months.contains(monthFormat.format(date))) {
                months.add(monthFormat.format(date));
            }
        }
        return months;
    }

    //---------------------------------------  Realm and workouts -------------------------------------------//

    /**
     * Replaces the stored profile with user's and drops the stored workout days, which are then
     * rebuilt from the profile's savedData.
     */
    public static void complexReadWrite(final User user) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Delete and create happen in one transaction, so a reader sees either the old
                // profile or the new one, never neither.
                realm.delete(UserProfile.class);
                // The workout days go too, since they belong to the replaced profile's plan.
                realm.delete(WorkoutCompletedData.class);
                copyUser(user, realm.createObject(UserProfile.class));
            }
        });
        realm.close();
    }

    /**
     * Updates the stored profile with user's values, creating it when missing.
     */
    public static void updateUserData(final User user, Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matched by _id. When no profile matches, a new one is added beside any profile
                // already stored.
                UserProfile profile = realm.where(UserProfile.class).equalTo("_id", user.get_id()).findFirst();
                copyUser(user, profile != null ? profile : realm.createObject(UserProfile.class));
            }
        });
        realm.close();
    }

    private static void copyUser(User user, UserProfile userData) {
        userData.set_id(user.get_id());
        userData.setActive(user.isActive());
        userData.setFacebook_id(user.getFacebook_id());
        userData.setGoogle_id(user.getGoogle_id());
        userData.setTrainer_id(user.getTrainer_id());
        userData.setJoined_on(user.getJoined_on());
        userData.setSubscribed_on(user.isSubscribed_on());
        userData.setPassword(user.getPassword());
        userData.setUser(user.getUser());
        userData.setVerified(user.isVerified());
        User.Profile profile = user.getProfile();
        // Without a profile only the account fields are copied. An existing stored profile keeps
        // its old profile fields, and a new one leaves them empty.
        if (profile == null) {
            return;
        }
        userData.setApp_version(profile.getApp_version());
        userData.setCurrent_weight(profile.getCurrent_weight());
        userData.setDevice_token(profile.getDevice_token());
        userData.setDiet(profile.getDiet());
        userData.setDob(profile.getDob());
        userData.setStartPlan_date(profile.getStartPlan_date());
        userData.setSavedData(profile.getSavedData());
        userData.setEndPlan_date(profile.getEndPlan_date());
        userData.setEmail(profile.getEmail());
        userData.setFitness_level(profile.getFitness_level());
        userData.setGender(profile.getGender());
        userData.setGoal_weight(profile.getGoal_weight());
        userData.setHeight(profile.getHeight());
        userData.setImage(profile.getImage());
        userData.setName(profile.getName());
        userData.setNotifications(profile.getNotifications());
        userData.setDevice_type(profile.getDevice_type());
        userData.setStarting_weight(profile.getStarting_weight());
        userData.setStatus(profile.getStatus());
        userData.setSubscribed_plan(profile.getSubscribed_plan());
        userData.setWeight(profile.getWeight());
        userData.setSavedFavorites(profile.getSavedFavorites());
        userData.setLatest_workout_summary(profile.getLatest_workout_summary());
        userData.setWorkout_history(profile.getWorkout_history());
    }

    /**
     * The stored profile, or null.
     */
    public static UserProfile getprofile() {
        // The Realm instance is left open so the returned object stays readable.
        return Realm.getDefaultInstance().where(UserProfile.class).findFirst();
    }

    public static void deleteUserProfile() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(UserProfile.class);
            }
        });
        realm.close();
    }

    /**
     * All stored workout days of the active plan, in plan order.
     */
    public static ArrayList<WorkoutCompletedData> getCompletedWorkoutData() {
        // Copied into an ArrayList, but the elements are still live Realm objects and need the
        // default instance open.
        return new ArrayList<>(Realm.getDefaultInstance().where(WorkoutCompletedData.class).findAll());
    }

    public static ArrayList<WorkoutCompletedData> getFAvouriteWorkoutData() {
        // "isFavourtie" must match the model's field name exactly as it is spelled there.
        return new ArrayList<>(Realm.getDefaultInstance().where(WorkoutCompletedData.class).equalTo("isFavourtie", true).findAll());
    }

    /**
     * The stored workout days as the plain objects uploaded as savedData_<plan>.
     */
    public static ArrayList<WorkoutCompleted> getCompletedWorkouts() {
        ArrayList<WorkoutCompleted> list = new ArrayList<>();
        for (WorkoutCompletedData data : getCompletedWorkoutData()) {
            // Plain copies, usable without an open Realm. The favourite flag is not carried over.
            WorkoutCompleted workout = new WorkoutCompleted();
            workout.set_id(data.get_id());
            workout.setColor(data.getColor());
            workout.setDate(data.getDate());
            workout.setDateWithYear(data.getDateWithYear());
            workout.setDuration(data.getDuration());
            workout.setLabel(data.getLabel());
            workout.setWeek(data.getWeek());
            workout.setWeekday(data.getWeekday());
            workout.setWorkoutComplete(data.getWorkoutComplete());
            list.add(workout);
        }
        return list;
    }

    /**
     * Sets the favourite flag of the stored workout day with this id.
     */
    public static void favouriteWorkoutData(final boolean isFavourite, final String id) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // An unknown id changes nothing.
                WorkoutCompletedData data = realm.where(WorkoutCompletedData.class).equalTo("_id", id).findFirst();
                if (data != null) {
                    data.setFavourtie(isFavourite);
                }
            }
        });
        realm.close();
    }

    /**
     * Sets the favourite flag of workoutDays' stored day (in realm, or the default Realm when
     * null) and reports whether that day was found. isSkipped is saveWorkoutData's flag and plays
     * no part here.
     */
    public static void favouriteWorkoutData(final WorkoutDays workoutDays, Realm realm, boolean isSkipped,
                                            final boolean isFavourite, RealmCallBack callBack) {
        Realm db = realm != null ? realm : Realm.getDefaultInstance();
        // A one-element array lets the transaction's inner class set the result, which is read
        // after executeTransaction returns.
        final boolean[] found = new boolean[1];
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WorkoutCompletedData data = realm.where(WorkoutCompletedData.class).equalTo("_id", workoutDays.get_id()).findFirst();
                if (data != null) {
                    data.setFavourtie(isFavourite);
                    found[0] = true;
                }
            }
        });
        // A realm supplied by the caller stays open; only an instance opened here is closed.
        if (realm == null) {
            db.close();
        }
        // onError means no stored day has that id; it does not signal a Realm failure.
        if (callBack != null) {
            if (found[0]) {
                callBack.onSuccess();
            } else {
                callBack.onError();
            }
        }
    }

    /**
     * Marks workoutDays' stored day as done today: "Yes" when completed, "Skipped" when skipped.
     * Uses realm, or the default Realm when null.
     */
    public static void saveWorkoutData(final WorkoutDays workoutDays, Realm realm, final boolean isSkipped, final boolean isCompleted) {
        Realm db = realm != null ? realm : Realm.getDefaultInstance();
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WorkoutCompletedData data = realm.where(WorkoutCompletedData.class).equalTo("_id", workoutDays.get_id()).findFirst();
                // With neither flag set the day is left untouched. With both set, completed wins
                // and the day becomes "Yes".
                if (data == null || (!isCompleted && !isSkipped)) {
                    return;
                }
                data.setWorkoutComplete(isCompleted ? "Yes" : "Skipped");
                // Both dates are today: "MMM dd" (for example "Mar 05") for display, and
                // dateWithYear in "yyyy-MM-dd", which getScheduleMonths reads.
                data.setDate(getCurrentDate("MMM dd", new Date()));
                data.setDateWithYear(getCurrentDateUS());
            }
        });
        if (realm == null) {
            db.close();
        }
    }

    /**
     * Drops the stored workout days (of the previous plan).
     */
    public static void removeWorkouts(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(WorkoutCompletedData.class);
            }
        });
        realm.close();
    }

    /**
     * Marks every stored workout day as not done.
     */
    public static void resetCompletedWorkoutData(Context context) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every day is reset, skipped ones included, while the stored dates are left as
                // they were.
                for (WorkoutCompletedData data : realm.where(WorkoutCompletedData.class).findAll()) {
                    data.setWorkoutComplete("No");
                }
            }
        });
        realm.close();
    }

    /**
     * Restarts the program: its days are rebuilt from the plan, none done.
     */
    public static void resetWorkoutProgram(Context context) {
        // Deleting is the whole reset here; this method writes no day back.
        removeWorkouts(context);
    }

    /**
     * Stores the manually added workout history (pref "manully_history").
     */
    public static void writeWorkoutManualHistory(Context context, String history) {
        // The key text is spelled exactly as it is stored; changing it would lose saved history.
        PreferenceConnector.writeString(PREF_MANUAL_HISTORY, history, context);
    }

    /**
     * Undoes the extra quoting of a JSON text that was stored as a string: outer quotes and
     * escaped quotes and slashes.
     */
    public static String normalizedString(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim();
        // The length check keeps a lone quote from being stripped to nothing. For example,
        // "{\"a\":1}" with its outer quotes becomes {"a":1}.
        if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1);
        }
        // Only escaped quotes and slashes are undone; other escapes, such as \n, stay as they are.
        return s.replace("\\\"", "\"").replace("\\/", "/");
    }

    //---------------------------------------  Files and images -------------------------------------------//

    private static File appDir() {
        return new File(Environment.getExternalStorageDirectory(), "CurvyAndCutApplication");
    }

    private static File dir(File dir) {
        if (!dir.exists()) {
            // Missing parent folders are created too. The directory is returned whether or not
            // creating it succeeded.
            dir.mkdirs();
        }
        return dir;
    }

    public static File ProgressPicsPath() {
        return dir(new File(appDir(), "ProgressPics"));
    }

    public static File UserImagesPath() {
        return dir(new File(appDir(), "UserImages"));
    }

    /**
     * Writes bitmap as a JPEG into the app's folder; returns the file's path.
     */
    public static String saveImagetoStorage(Bitmap bitmap, String name) {
        // dir() makes sure the app folder exists. A file with the same name is overwritten.
        return writeJpeg(bitmap, new File(dir(appDir()), name));
    }

    /**
     * Writes bitmap as a JPEG at the top of external storage; returns the file's path.
     */
    public static String savePic(Bitmap bitmap, String name) {
        // No folder is created here; the file goes at the top level of external storage.
        return writeJpeg(bitmap, new File(Environment.getExternalStorageDirectory(), name));
    }

    private static String writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest. On IOException the path is still returned, though the
            // file may be missing or incomplete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * A picture of the activity's screen, or null when it has no size yet.
     */
    public static Bitmap takeScreenshot(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        // Before layout the size is 0, and createBitmap throws on a zero size.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The picture at path, turned upright by its EXIF orientation plus degrees.
     */
    public static Bitmap rotateImage(String path, Uri uri, int degrees, Context context) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // A picture without EXIF orientation counts as upright, so only degrees applies.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle = degrees;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            angle += 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            angle += 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            angle += 270;
        }
        // For example, EXIF rotate-90 plus degrees 270 gives 360, so the decoded picture is
        // returned unrotated. Mirrored orientations add nothing to the angle.
        if (angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering smooths the rotated picture, which comes back as a new bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A picture bundled in the assets, or null when there is none by that name.
     */
    public static Bitmap getImageFromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // Returns null as well when the asset exists but is not a picture BitmapFactory can
            // decode.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Whether a workout picture was downloaded under this name.
     */
    public static boolean isImageExists(String name) {
        return new File(appStorageDirWorkoutImages, name).exists();
    }

    /**
     * Image loader options showing placeholder while loading, for a missing URL and on failure.
     */
    public static DisplayImageOptions sDisplayImageOptions(int placeholder) {
        // Loaded pictures are cached both in memory and on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static Gson getGson() {
        return new Gson();
    }

    /**
     * A recipe plan's label as a header, without the word "recipe(s)".
     */
    public static String getRecipeHeader(Context context, String label) {
        if (label == null) {
            return "";
        }
        // Case-insensitive and limited to the whole words "recipe" or "recipes", with the spaces
        // around them collapsed. For example, "Vegan Recipes Plan" becomes "Vegan Plan".
        return label.replaceAll("(?i)\\s*\\brecipes?\\b\\s*", " ").trim();
    }
}
