/*
 * Shows the user's completed-workout total, current streak and a calendar of workout days, and
 * shares a screenshot of the screen. On each resume it posts the locally stored completed workouts
 * to the profile endpoint. When that request answers, getProfile collects workout dates from local
 * completions and the manual history, then requests the profile. The profile's answer supplies the
 * counts and triggers sorting, deduplicating and drawing the dates as calendar events. eventList
 * is the state shared across these steps, and both requests report back through onResult, keyed by
 * SAVE_DATA and GETPROFILE.
 */
package com.zenromex.CurvyCut.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.WorkoutHistory;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.dialog.CustomProgressDialog;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.WorkoutCompleted;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My progress: completed workouts, current streak and a calendar marking workout days, with share
 * and workout history. This is the body that MyProgressActivity held; HomeActivity adds it as
 * "frag_progress" and MyProgressActivity now hosts it.
 */
public class WorkoutProgressFragment extends Fragment implements ServiceResponseCallback {
    public static final String TAG = WorkoutProgressFragment.class.getSimpleName();

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult;
     * PERMISSION_SHARE carries on with the share after the permission dialog.
     */
    private final int PERMISSION_ALL = 2;
    private final int PERMISSION_SHARE = 43;
    /**
     * A millisecond timestamp as text, set when the fragment is created and reset when the
     * PERMISSION_ALL request is granted.
     */
    public String TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
    @BindView(R.id.text_completed)
    protected TextView completed_workout;
    @BindView(R.id.my_progress_header_streak)
    protected TextView streak_value;
    @BindView(R.id.progress_calender)
    protected CompactCalendarView progressCalender;
    /**
     * hasPermissions checks these as a group before sharing, and if any one is missing, all three
     * are requested.
     */
    String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Service codes that tell onResult which of the two chained requests has answered.
     */
    private static final int SAVE_DATA = 424;
    private static final int GETPROFILE = 425;
    private VolleyServiceHandler mVolleyServiceHandler;
    private ConnectionCheck mConnectionCheck;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Date strings in the form AppConstants parses; getProfile fills the list, and onProgressLogic
     * sorts and deduplicates it.
     */
    private ArrayList<String> eventList = new ArrayList<>();
    @BindView(R.id.calender_month_label_text)
    protected TextView monthLabel;

    public static WorkoutProgressFragment newInstance() {
        return new WorkoutProgressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_progress, container, false);
        // Binding must happen before init, which uses the bound calendar and month label.
        ButterKnife.bind(this, view);
        //  init the app
        init();
        return view;
    }


    @OnClick(R.id.workout_history_rl)
    void onWorkoutIstory(View v) {
        startActivity(new Intent(getActivity(), WorkoutHistory.class));
    }

    @OnClick(R.id.share_button)
    void onShareClick(View v) {
        // If any permission is missing, the share waits for onRequestPermissionsResult; otherwise
        // the loader shows and the share starts at once.
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            requestPermissions(PERMISSIONS, PERMISSION_SHARE);
        } else {
            showLoader();
            shareTheAppIntent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ConnectionCheck singleton is given the application context, not the activity, and
        // only on the first resume of this instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity().getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // A new handler is made on each resume with this fragment as the callback, so every result
        // lands in onResult.
        mVolleyServiceHandler = new VolleyServiceHandler(this);

        // Starts the save-then-fetch chain on every resume, so the counts and calendar refresh
        // whenever the screen returns.
        saveWorkoutData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_ALL:
                // The outcome depends on the first requested permission's result: if granted, the
                // temp name is refreshed; if not, a snackbar explains the refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TEMP_PHOTO_FILE_NAME = String.valueOf(System.currentTimeMillis());
                } else {
                    Utility.showSnackbar(getActivity(), getActivity().findViewById(R.id.activity_completed), getString(R.string.permission_error_msg));
                }
                break;
            case PERMISSION_SHARE:
                // Shows the loader and shares, as onShareClick does when the permissions are
                // already held.
                showLoader();
                shareTheAppIntent();
                break;
        }
    }


    /**
     * Returns true below Android M, or when context or permissions is null, since no check runs
     * then. Otherwise it returns false at the first permission not granted; for example, camera
     * granted but storage read denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    public void init() {
        //set titles for months with a date format
        // inistaing calender variables
        SimpleDateFormat sf;
        // Month labels use a three-letter month and a four-digit year, both for the first month
        // shown and on each scroll.
        sf = new SimpleDateFormat("MMM yyyy");
        progressCalender.setUseThreeLetterAbbreviation(true);
        // A transparent colour hides the current-day highlight.
        progressCalender.setCurrentDayBackgroundColor(new ColorDrawable(Color.TRANSPARENT).getColor());
        progressCalender.shouldDrawIndicatorsBelowSelectedDays(false);
        // Labels the month shown when the calendar first draws; onMonthScroll keeps the label in
        // step after that.
        monthLabel.setText(sf.format(progressCalender.getFirstDayOfCurrentMonth()));
        progressCalender.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            // Day taps do nothing.
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                monthLabel.setText(sf.format(firstDayOfNewMonth));
            }
        });
    }

    private void showLoader() {
        // Each call makes a new dialog, and closeDialog dismisses only the most recent one.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createDialog(getActivity());
        mCustomProgressDialog.showDialog();
    }

    /**
     * Does nothing if no loader has been shown yet.
     */
    private void closeDialog() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismissDialog();
        }
    }

    public void shareTheAppIntent() {

        // A null screenshot switches the share to a plain-text message with store links.
        Bitmap b = Utility.takeScreenshot(getActivity());
        final String[] pathofBmp = new String[1];
        final Intent shareAppIntent = new Intent(Intent.ACTION_SEND);

        if (b != null) {
            final String fname = "completed" + ".jpg";
            // The bitmap is saved as "completed.jpg" and the returned path, also kept in
            // pathofBmp, is wrapped in a File for the content URI.
            final File file = new File(pathofBmp[0] = Utility.saveImagetoStorage(b, fname));


            // Build the intent to display the "Share" dialog

            shareAppIntent.setType("image/*");

            // Lets the receiving app read the content URI that FileProvider hands out.
            shareAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (getActivity().getApplicationContext().getPackageName() != null) {
                // The authority is the package name plus a fixed suffix. It must match the
                // FileProvider declared for the app, or getUriForFile fails.
                shareAppIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.zenromex.CurvyCut.provider", file));
            }
        } else {
            shareAppIntent.setType("text/plain");
            String share = "Check out the awesome new Curvy & Cut App!\n\n" + "Google Play Store:" + "https://play.google.com/store/apps/details?id=com.example.app" + "\n\nApple App Store:" + "https://apps.apple.com/app/id0000000000";
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, share);
        }


        // The chooser opens after a 500 ms delay and the loader is dismissed right after it
        // starts. If no app can take the intent, a snackbar shows instead.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(Intent.createChooser(shareAppIntent, getString(R.string.app_name)));
                    closeDialog();
                } catch (ActivityNotFoundException e) {
                    Utility.showSnackbar(getActivity(), getActivity().findViewById(R.id.activity_completed), getString(R.string.share_error));
                }
            }
        }, 500);
    }

    public void saveWorkoutData() {

        // When offline, nothing is sent and the calendar keeps its previous events.
        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject mJsonObject = saveUserRequest();
            if (eventList != null) {
                // Clearing before the request pairs with getProfile refilling the list, so each
                // cycle rebuilds the dates from scratch instead of adding them twice.
                eventList.clear();
                progressCalender.removeAllEvents();
            }
            // SAVE_DATA sends the body from saveUserRequest with request method code 2 and headers
            // enabled; its answer starts getProfile.
            callVolleyWebservice(SAVE_DATA, Urls.SERVER + "/api/user/profile", mJsonObject, 2, true);

        } else {
            Utility.showSnackbar(getActivity(), getActivity().findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Builds {"token": stored token, "profile": {app_version, "savedData_" + active plan key,
     * active_plan_key}}. The completed workouts go in as a Gson JSON string, not a nested array.
     * For example, the key "p1" gives the field savedData_p1.
     */
    public JSONObject saveUserRequest() {
        JSONObject mJsonObject = null;
        String activePlankKey = Utility.getActivePlanKey(getActivity());
        ArrayList<WorkoutCompleted> mCompletedData = Utility.getCompletedWorkouts();

        try {
            mJsonObject = new JSONObject();
            final JSONObject jsonProfile = new JSONObject();
            String json = new Gson().toJson(mCompletedData);
            jsonProfile.accumulate("app_version", "2.6.2");
            // accumulate on a key that isn't there yet simply stores the value, so each key here
            // ends up with a single value.
            jsonProfile.accumulate("savedData_".concat(activePlankKey), json);
            jsonProfile.accumulate("active_plan_key", activePlankKey);
            mJsonObject.accumulate("token", PreferenceConnector.readString("token", "", getActivity()));
            mJsonObject.put("profile", jsonProfile);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJsonObject;
    }

    /**
     * Forwards to the handler created in onResume, so it needs onResume to have run first.
     */
    public void callVolleyWebservice(int serviceCode, String mURL, JSONObject mJsonObject, int mRequestMethod, boolean isHeader) {
        mVolleyServiceHandler.jsonObjectResponse(mURL, mJsonObject, mRequestMethod, serviceCode, isHeader);
    }

    private void getProfile() {
        ArrayList<WorkoutCompleted> mWorkout = Utility.getCompletedWorkouts();
        for (int i = 0; i < mWorkout.size(); i++) {
            // Only entries marked "Yes", in any case, count as workout days.
            if (mWorkout.get(i).getWorkoutComplete().equalsIgnoreCase("Yes")) {
                eventList.add(mWorkout.get(i).getDateWithYear());
            }
        }
        List<WorkoutCompletedData> mWorkoutCompletedList = null;
        try {
            // A parse failure or an empty result leaves an empty manual list, so only local
            // completions remain.
            mWorkoutCompletedList = AppConstants.parseHistory(PreferenceConnector.readString("manully_history", "", getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            mWorkoutCompletedList = new ArrayList<>();
        }
        if (mWorkoutCompletedList == null || mWorkoutCompletedList.isEmpty()) {
            mWorkoutCompletedList = new ArrayList<>();
        }


        for (int i = 0; i < mWorkoutCompletedList.size(); i++) {
            // Every manual-history entry is added, with no completed-flag check.
            eventList.add(mWorkoutCompletedList.get(i).getDateWithYear());

        }

        if (mConnectionCheck.isNetworkConnected()) {
            JSONObject mJsonObject = saveUserRequest();
            // The token goes in both the query string and the body; this request uses method code
            // 3 and the same body.
            callVolleyWebservice(GETPROFILE, Urls.SERVER + "/api/user/profile" + "?token=" + PreferenceConnector.readString("token", "", getActivity()), mJsonObject, 3, true);
        } else {
            Utility.showSnackbar(getActivity(), getActivity().findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public void onResult(String result, int serviceCode) {
        // Logs only when debug is on.
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceCode + ":::" + result);
        }
        switch (serviceCode) {
            case SAVE_DATA:
                getProfile();
                break;
            case GETPROFILE:
                try {
                    JSONObject mObject = new JSONObject(result);

                    // Each count falls back to 0 when its key is absent. A missing user or profile
                    // object throws and is caught below, leaving the screen unchanged.
                    int longestStreak = (mObject.getJSONObject("user").getJSONObject("profile").has("longest_streak_count")) ? mObject.getJSONObject("user").getJSONObject("profile").getInt("longest_streak_count") : 0;

                    int currentStreak = (mObject.getJSONObject("user").getJSONObject("profile").has("current_streak_count")) ? mObject.getJSONObject("user").getJSONObject("profile").getInt("current_streak_count") : 0;

                    int skipped = (mObject.getJSONObject("user").getJSONObject("profile").has("skipped_workout")) ? mObject.getJSONObject("user").getJSONObject("profile").getInt("skipped_workout") : 0;
                    int completed = 0;
                    // The stored workout total is updated only when the server sends one.
                    if (mObject.getJSONObject("user").getJSONObject("profile").has("completed_workout")) {
                        completed = mObject.getJSONObject("user").getJSONObject("profile").getInt("completed_workout");
                        PreferenceConnector.writeInteger("pref_workout_comp", completed, getActivity());
                    }
                    onProgressLogic(skipped, currentStreak, longestStreak, completed);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    private void onProgressLogic(int skipped, int currentStreak, int longestStreak, int completed) {
        completed_workout.setText(completed + "");
        streak_value.setText(currentStreak + "");
        // Completed and skipped are also kept as strings in prefs, separately from
        // pref_workout_comp.
        PreferenceConnector.writeString("completed", completed + "", getActivity());
        PreferenceConnector.writeString("skipped", skipped + "", getActivity());
        // Sorting first places equal date strings next to each other, so finterList can drop
        // repeats by comparing neighbours.
        sortingList();
        ArrayList<String> mDate = finterList(eventList);
        addEvents(mDate);
    }

    @Override
    public void onError(String errorCode, int serviceCode) {

        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceCode + ":::" + errorCode);
        }
    }

    @Override
    public void onException(String exception, int serviceCode) {
        if (Utility.debug) {
            Log.d(TAG, "serviceID:::" + serviceCode + ":::" + exception);
        }
    }

    private void addEvents(ArrayList<String> mDate) {
        for (int i = 0; i < mDate.size(); i++) {
            long date =
                    AppConstants.getCurrentDateFormat(mDate.get(i));
            Event ev = new Event(getResources().getColor(R.color.colorPrimaryDark), new Date(date).getTime());
            progressCalender.addEvent(ev, true);
        }
    }


    /**
     * Keeps the first of each run of equal strings, ignoring case. For example, [a, a, b, b, c]
     * gives [a, b, c], while [a, b, a] stays unchanged, which is why sortingList runs first. An
     * empty input gives an empty list.
     */
    private ArrayList<String> finterList(ArrayList<String> events) {
        ArrayList<String> filterListArrat = new ArrayList<>();
        if (events.size() > 0 && events.size() > 1) {
            String s = events.get(0);
            filterListArrat.add(s);
            for (int i = 1; i < events.size(); i++) {
                if (s.equalsIgnoreCase(events.get(i))) {
                    continue;
                } else {
                    filterListArrat.add(events.get(i));
                    s = events.get(i);
                }
            }
        } else if (events.size() == 1) {
            filterListArrat.add(events.get(0));
        }

        return filterListArrat;
    }

    public void sortingList() {
        // Lists with zero or one entry are already in order.
        if (this.eventList != null && this.eventList.size() > 1 && this.eventList.size() > 0) {

            Collections.sort(eventList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Compares parsed dates rather than text, so the order is chronological.
                    return AppConstants.getCurrentDate(o1).compareTo(AppConstants.getCurrentDate(o2));
                }
            });
        }
    }


}
