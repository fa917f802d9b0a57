/*
 * Reads the circuit name, week and day from the launching intent and shows the name. Sample and
 * exercise-library workouts go straight to the success dialog; every other workout sends one
 * profile POST built by saveCompleteWorkoutUserRequest. VolleyServiceHandler reports back through
 * the ServiceResponseCallback methods under the request code SAVE_DATA. A successful reply
 * refreshes the stored user in preferences, the application object and Utility, then triggers the
 * community post. The offline, error, exception and success paths all end in
 * showWorkoutSuccessDialog, and its close button is the only way off the screen.
 */
package com.zenromex.CurvyCut.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.WorkoutCompleted;
import com.zenromex.CurvyCut.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * End of a workout. WorkoutActivity has already marked the day done in Realm
 * (Utility.saveWorkoutData); this screen uploads the completed days and the latest workout
 * summary to the profile, posts the workout to the community, then shows the success dialog,
 * whose close opens the progress page of Home. Sample and exercise-library workouts are not
 * uploaded.
 */
public class CompletedActivity extends AppCompatActivity implements ServiceResponseCallback {

    public static final String TAG = CompletedActivity.class.getSimpleName();

    /**
     * Request code sent with the upload and checked in onResult, so a reply tagged with any other
     * code is ignored.
     */
    private static final int SAVE_DATA = 289832;

    private ConnectionCheck mConnectionCheck;
    private VolleyServiceHandler mVolleyServiceHandler;
    /**
     * These default to empty strings, so the title, the JSON summary and the dialog text never
     * receive null when an extra is missing.
     */
    private String circuitName = "", circuitWeek = "", circuitDay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        // The singleton is given the application context before it is used, so the connectivity
        // check in saveWorkoutData has a context to work with.
        ConnectionCheck.getInstance().setContext(getApplicationContext());
        mConnectionCheck = ConnectionCheck.getInstance();
        mVolleyServiceHandler = new VolleyServiceHandler(this);

        Intent intent = getIntent();
        boolean isSampleWorkout = intent.getBooleanExtra("sample_workout", false);
        boolean isExerciseLibWorkout = intent.getBooleanExtra("exercise_workout", false);
        // TextUtils.isEmpty covers both an absent extra (null) and an empty one, so either case
        // keeps the "" default.
        if (!TextUtils.isEmpty(intent.getStringExtra("circuitName"))) {
            circuitName = intent.getStringExtra("circuitName");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("circuitWeek"))) {
            circuitWeek = intent.getStringExtra("circuitWeek");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("circuitDay"))) {
            circuitDay = intent.getStringExtra("circuitDay");
        }
        ((TextView) findViewById(R.id.completed_workout_name)).setText(circuitName);

        // Sample and exercise-library workouts make no network call at all and go straight to the
        // dialog.
        if (isSampleWorkout || isExerciseLibWorkout) {
            showWorkoutSuccessDialog();
        } else {
            saveWorkoutData();
        }
    }

    /**
     * When offline, the user still reaches the dialog after a snackbar, so the screen never waits
     * on a request that was never sent.
     */
    public void saveWorkoutData() {
        if (mConnectionCheck.isNetworkConnected()) {
            mVolleyServiceHandler.jsonObjectResponse(Urls.SERVER + "/api/user/profile", saveCompleteWorkoutUserRequest(),
                    VolleyServiceHandler.METHOD_POST, SAVE_DATA, true);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
            showWorkoutSuccessDialog();
        }
    }

    /**
     * Builds {token, profile:{app_version, savedData_<plan>, active_plan_key,
     * latest_workout_summary_<plan>}}. With plan key "p1" the keys become savedData_p1 and
     * latest_workout_summary_p1. Both of these values are JSON serialized into strings rather than
     * nested objects, so the server receives text it has to parse again.
     */
    public JSONObject saveCompleteWorkoutUserRequest() {
        String activePlanKey = Utility.getActivePlanKey(this);
        ArrayList<WorkoutCompleted> workoutCompletedList = Utility.getCompletedWorkouts();
        JSONObject object = new JSONObject();
        try {
            JSONObject profileObject = new JSONObject();
            JSONObject workoutSummaryObject = new JSONObject();
            workoutSummaryObject.put("lastWorkoutWeek", circuitWeek);
            workoutSummaryObject.put("lastWorkoutDay", circuitDay);
            workoutSummaryObject.put("lastWorkoutName", circuitName);
            workoutSummaryObject.put("lastWorkoutTime", Utility.getCurrentDateInReqFormat("yyyy/MM/dd HH:mm:ss"));

            // accumulate on a key that is not yet present behaves like put, so each key here holds
            // a single value.
            profileObject.accumulate("app_version", "2.6.2");
            profileObject.accumulate("savedData_" + activePlanKey, new Gson().toJson(workoutCompletedList));
            profileObject.accumulate("active_plan_key", activePlanKey);
            profileObject.put("latest_workout_summary_" + activePlanKey, workoutSummaryObject.toString());
            object.accumulate("token", PreferenceConnector.readString("token", "", this));
            object.put("profile", profileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public void onResult(String result, int requestCode) {
        // A reply with any other request code leaves the screen as it is and shows no dialog.
        if (requestCode != SAVE_DATA) {
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            // A reply counts as success only when "success" is true and a "user" entry exists.
            // Otherwise there is no local update and no community post, but the dialog still
            // appears.
            if (object.has("success") && object.getBoolean("success") && object.has("user")) {
                String json = object.getString("user");
                if (!TextUtils.isEmpty(json)) {
                    // This requires user.profile to be an object. If it is missing, the
                    // JSONException skips the updates and the community post, and control falls
                    // through to the dialog.
                    JSONObject profile = object.getJSONObject("user").getJSONObject("profile");
                    String planKey = Utility.getActivePlanKey(this);
                    // Gson fills the User from the whole user JSON. The plan-specific savedData_
                    // and savedFavorites_ strings are then copied into the profile's generic
                    // fields, and only when they are present and non-empty.
                    User user = new Gson().fromJson(json, User.class);
                    if (profile.has("savedData_" + planKey) && !TextUtils.isEmpty(profile.getString("savedData_" + planKey))) {
                        user.getProfile().setSavedData(profile.getString("savedData_" + planKey));
                    }
                    if (profile.has("savedFavorites_" + planKey) && !TextUtils.isEmpty(profile.getString("savedFavorites_" + planKey))) {
                        user.getProfile().setSavedFavorites(profile.getString("savedFavorites_" + planKey));
                    }
                    // The same User is written to preferences, set on the application object and
                    // passed to Utility.updateUserData, which keeps those three copies in step.
                    PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);
                    CurvyAndCutApplication.getInstance().setUser(user);
                    Utility.updateUserData(user, this);
                }
                // The community post runs after any successful reply, even when the user string
                // was empty.
                new CompleteWorkoutPlanPresenter().sendPicToCommunity(this);
            }
        } catch (JSONException e) {
            Log.e(TAG, "::::" + e.getMessage());
        }
        showWorkoutSuccessDialog();
    }

    @Override
    public void onError(String error, int requestCode) {
        // A failed upload is not retried here; the user still reaches the dialog.
        Log.e(TAG, "onError: " + error);
        showWorkoutSuccessDialog();
    }

    @Override
    public void onException(String error, int requestCode) {
        Log.e(TAG, "onException: " + error);
        showWorkoutSuccessDialog();
    }

    private void showWorkoutSuccessDialog() {
        final Activity activity = this;
        // show() must come before setContentView, because an AlertDialog builds its own content
        // when it is first shown and that would replace a layout set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setContentView(R.layout.show_workout_success_dialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither back nor an outside tap can dismiss it; the close button is
        // the only exit.
        dialog.setCancelable(false);
        // Without a circuit name, the layout's own message text stays in place.
        if (!TextUtils.isEmpty(circuitName)) {
            ((TextView) dialog.findViewById(R.id.textView_message)).setText("Great job, you finished " + circuitName + ".");
        }
        Button close = (Button) dialog.findViewById(R.id.image_alert_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("workout_progress", true);
                startActivity(intent);
                // finishAffinity closes this activity and those below it in the task, so pressing
                // back from Home cannot return to the finished workout. The workout_progress extra
                // asks Home to open its progress page.
                ActivityCompat.finishAffinity(activity);
                overridePendingTransition(R.anim.move_in_screen_left, R.anim.move_out_screen_left);
            }
        });
    }
}
