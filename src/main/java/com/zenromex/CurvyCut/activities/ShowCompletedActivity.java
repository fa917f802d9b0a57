/*
 * Shows the screen after a circuit ends, naming the finished circuit and the next one from intent
 * extras, and then either hands a movement result back to the caller or uploads the completed
 * workout. init runs once in onCreate after the views are bound, and it picks the cool-down panel
 * or the next panel. Tapping the root or the cool-down button returns movement 2 through setResult
 * and finish. The workout-complete button builds a profile JSON from the selected workout and the
 * stored completions, then posts it through VolleyServiceHandler under SAVE_DATA. onResult caches
 * the returned user, calls the community presenter and shows a full-screen dialog that leads back
 * to HomeActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;
import com.zenromex.CurvyCut.modelclass.User;
import com.zenromex.CurvyCut.modelclass.WorkoutCompleted;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.VolleyServiceHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServiceResponseCallback so the handler built with this in onCreate can report
 * results. Only SAVE_DATA results are acted on.
 */
public class ShowCompletedActivity extends AppCompatActivity implements ServiceResponseCallback {
    public static final String TAG = ShowCompletedActivity.class.getSimpleName();

    /**
     * ButterKnife.bind in onCreate fills these views, and the binding class's unbind clears them.
     * They are null before bind runs, so nothing may touch them earlier.
     */
    @BindView(R.id.circuit_name)
    protected TextView circuitName;

    @BindView(R.id.nextcircuit)
    protected TextView nextcircuit;

    @BindView(R.id.next_ll)
    LinearLayout next_ll;

    @BindView(R.id.cooldown_ll)
    LinearLayout cooldown_ll;

    @BindView(R.id.next_exercise_btn)
    Button next_exercise_btn;

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.cooldown_exercise_btn)
    Button cooldown_exercise_btn;

    @BindView(R.id.workout_complete)
    Button workout_complete;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Refers to the shared ConnectionCheck singleton. saveWorkoutData reads it to decide whether
     * to post or to show the offline snackbar.
     */
    private ConnectionCheck mConnectionCheck;

    private VolleyServiceHandler mVolleyServiceHandler;

    /**
     * Request code passed with the save call. onResult compares against it to recognise the
     * response.
     */
    private static final int SAVE_DATA = 289832;

    /**
     * Each starts as "" so the contains checks in init work when an extra is missing. CircuitWeek
     * and CircuitDay are later overwritten with raw extras, which may be null.
     */
    private String CircuitName="",CircuitWeek="",CircuitDay="",nextCir="";

    /**
     * Sent back as the "movement" extra by both the root tap and the cool-down button.
     */
    private final int nextMovement = 2;

    /**
     * Only this value decides whether the cool-down panel or the next panel is shown.
     */
    private String  NextCircuitNmae = "";

    /**
     * Assigned from the application object each time the save request is built.
     */
    private WorkoutDays selectedWorkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_completed);
        ButterKnife.bind(this);

        // The context is set on the singleton before the reference is taken. The application
        // context is used so the shared object does not keep this activity alive.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }

        mVolleyServiceHandler = new VolleyServiceHandler(this);

        // Must run after ButterKnife.bind, because init writes to the bound views.
        init();
    }

    /**
     * A tap anywhere on the root layout returns RESULT_OK with movement 2 and closes this screen,
     * just as the cool-down button does.
     */
    @OnClick(R.id.root)
    void onNextBtnClick() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("movement", nextMovement);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.cooldown_exercise_btn)
    void onCoolDownBtnClick() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("movement", nextMovement);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.backBtn)
    void onBackBtnPressed() {
        onBackPressed();
    }

    private void init() {

        // Only non-empty extras replace the "" defaults, which keeps these fields non-null for the
        // contains calls below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("circuitName"))) {
            CircuitName = getIntent().getStringExtra("circuitName");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("next_circuitName"))) {
            NextCircuitNmae = getIntent().getStringExtra("next_circuitName");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("nextCircuit"))) {
            nextCir = getIntent().getStringExtra("nextCircuit");
        }

        // Example: next_circuitName "Cool Down Stretch" shows the cool-down panel and hides the
        // next panel. Any other value, or no extra, shows the next panel instead.
        if (NextCircuitNmae.contains("Cool Down")) {
            cooldown_ll.setVisibility(View.VISIBLE);
            next_ll.setVisibility(View.GONE);
        } else {
            cooldown_ll.setVisibility(View.GONE);
            next_ll.setVisibility(View.VISIBLE);
        }

        // The substring test is case-sensitive: "complete" relabels the button, but "Complete"
        // does not.
        if (nextCir.contains("complete")) {
            next_exercise_btn.setText("Complete");
        }
        if (CircuitName != null) {
            // For example, circuitName "Circuit 2" displays "Circuit 2 is done!".
            circuitName.setText(CircuitName + " is done!");
        }
        if (nextCir != null) {
            // With no nextCircuit extra, nextCir stays "", so the text reads "up next : ".
            nextcircuit.setText("up next : "+nextCir);
        } else {
            nextcircuit.setVisibility(View.GONE);
        }
        // These two are read without the empty check and may be null. The request builder's
        // TextUtils.isEmpty treats null and "" alike.
        CircuitWeek = getIntent().getStringExtra("circuitWeek");
        CircuitDay = getIntent().getStringExtra("circuitDay");
    }


    /**
     * Shows a dialog that fills the display and cannot be cancelled, so its close button is the
     * only way out. Closing opens HomeActivity with workout_progress true and finishes this
     * activity along with the ones below it that share its affinity.
     */
    public void showWorkoutSuccessDialog(final Activity mActivity, String header, String message) {

        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();

        // The custom layout is set after show(), so the content AlertDialog installs on first show
        // does not replace it. The findViewById calls below depend on this order.
        dialog.show();
        dialog.setContentView(R.layout.show_workout_success_dialog);

        dialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;

        // Sizes the window to the display's full width and height. With the transparent background
        // set next, only the custom layout is drawn over the activity.
        dialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(), mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);

        TextView textViewHeader = (TextView) dialog.findViewById(R.id.textView_header);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.textView_message);

        Button imageAlertClose = (Button) dialog.findViewById(R.id.image_alert_close);
        imageAlertClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("workout_progress", true);
                startActivity(intent);
                ActivityCompat.finishAffinity(mActivity);

            }
        });
    }


    @OnClick(R.id.workout_complete)
    void onWorkoutCompleteBtnClick() {
        saveWorkoutData();
    }

    /**
     * When offline, only a snackbar appears. No request is built and no result arrives, so the
     * local save inside the request builder and the success dialog both happen only when a
     * connection is present.
     */
    public void saveWorkoutData() {
        if (mConnectionCheck.isNetworkConnected()) {
            callVolleyWebservice(SAVE_DATA, Urls.SERVER + "/api/user/profile", this.saveCompleteWorkoutUserRequest(), VolleyServiceHandler.METHOD_POST, false);
        } else {
            Utility.showSnackbar(this, findViewById(R.id.activity_completed), getResources().getString(R.string.noInternet));
        }
    }


    /**
     * Builds {"token": ..., "profile": {...}}. First it passes selectedWorkout to
     * Utility.saveWorkoutData, and only then reads the completed list, so the upload follows that
     * call.
     */
    public JSONObject saveCompleteWorkoutUserRequest() {
        JSONObject jsonrequest = null;
        // The plan key suffixes the profile keys. For example, key "abc" yields "savedData_abc"
        // and "latest_workout_summary_abc".
        String activePlanKey = Utility.getActivePlanKey(this);

        selectedWorkout = CurvyAndCutApplication.getInstance().getSelectedWorkout();

        Utility.saveWorkoutData(selectedWorkout, null, false, true);

        ArrayList<WorkoutCompleted> workoutCompleteArrayList = Utility.getCompletedWorkouts();

        try {
            jsonrequest = new JSONObject();

            JSONObject jsonrequestProfile = new JSONObject();

            JSONObject latestWorkoutSummary = new JSONObject();
            // All three values must be non-empty, otherwise all three are sent as "". A partial
            // name, week and day triple is never uploaded.
            if (!TextUtils.isEmpty(CircuitName) && !TextUtils.isEmpty(CircuitWeek) && !TextUtils.isEmpty(CircuitDay)) {
                latestWorkoutSummary.put("lastWorkoutWeek", CircuitWeek);
                latestWorkoutSummary.put("lastWorkoutDay", CircuitDay);
                latestWorkoutSummary.put("lastWorkoutName", CircuitName);
            } else {
                latestWorkoutSummary.put("lastWorkoutWeek", "");
                latestWorkoutSummary.put("lastWorkoutDay", "");
                latestWorkoutSummary.put("lastWorkoutName", "");
            }

            latestWorkoutSummary.put("lastWorkoutTime", Utility.getCurrentDateInReqFormat("yyyy/MM/dd HH:mm:ss"));

            // The completed list and the summary go into the profile as JSON strings, not as a
            // nested array and object.
            String workoutCompletedArrayString = new Gson().toJson(workoutCompleteArrayList);

            // accumulate behaves like put on a fresh object, because each key is added only once
            // here.
            jsonrequestProfile.accumulate("app_version", "2.6.2");
            jsonrequestProfile.accumulate("savedData_" + activePlanKey, workoutCompletedArrayString);
            jsonrequestProfile.accumulate("active_plan_key", activePlanKey);
            jsonrequestProfile.put("latest_workout_summary_" + activePlanKey, latestWorkoutSummary.toString());

            // An empty token is sent if none is stored.
            jsonrequest.accumulate("token", PreferenceConnector.readString("token", "", this));
            jsonrequest.put("profile", jsonrequestProfile);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonrequest;
    }

    /**
     * The type argument becomes the request code that comes back to onResult.
     */
    private void callVolleyWebservice(int type, String url, JSONObject jsonObject, int method, boolean progressDialog) {
        mVolleyServiceHandler.jsonObjectResponse(url, jsonObject, method, type, progressDialog);

    }

    @Override
    public void onResult(String response, int requestCode) {
        if (requestCode == SAVE_DATA) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                        if (jsonObject.has("user")) {
                            // The user is read as a string first for the emptiness check. It is
                            // then parsed twice: as JSONObject to reach the plan-keyed profile
                            // entries, and through Gson into User.
                            String userObjStr = jsonObject.getString("user");

                            User user;

                            if (!TextUtils.isEmpty(userObjStr)) {
                                JSONObject userobj = jsonObject.getJSONObject("user");
                                user = (User) new Gson().fromJson(userObjStr, User.class);
                                String workoutData = "";
                                String favoritesData = "";


                                // The plan-specific keys are read from the raw JSON and copied
                                // into the profile's fixed savedData and savedFavorites fields. A
                                // missing "profile" object throws and lands in the catch.
                                if (userobj.getJSONObject("profile").has("savedData_" + Utility.getActivePlanKey(this))) {
                                    workoutData = userobj.getJSONObject("profile").getString("savedData_" + Utility.getActivePlanKey(this));
                                }

                                if (userobj.getJSONObject("profile").has("savedFavorites_" + Utility.getActivePlanKey(this))) {
                                    favoritesData = userobj.getJSONObject("profile").getString("savedFavorites_" + Utility.getActivePlanKey(this));
                                }

                                // An empty value leaves what Gson parsed untouched.
                                if (!TextUtils.isEmpty(workoutData))
                                    user.getProfile().setSavedData(workoutData);

                                if (!TextUtils.isEmpty(favoritesData))
                                    user.getProfile().setSavedFavorites(favoritesData);

                                // The user is stored in three places: preferences under
                                // "user_data", the application singleton, and
                                // Utility.updateUserData.
                                PreferenceConnector.writeString("user_data", new Gson().toJson(user), this);
                                CurvyAndCutApplication.getInstance().setUser(user);
                                Utility.updateUserData(user, this);
                            }

                            // Runs whenever success is true and a "user" key exists, even if that
                            // user string was empty.
                            CompleteWorkoutPlanPresenter mCompletePresenter = new CompleteWorkoutPlanPresenter();

                            mCompletePresenter.sendPicToCommunity(this);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "::::" + e.getMessage());
                }
            }
            showWorkoutSuccessDialog(this, "", "");
        }
    }

    @Override
    public void onError(String response, int requestCode) {

    }

    @Override
    public void onException(String response, int requestCode) {

    }
}
