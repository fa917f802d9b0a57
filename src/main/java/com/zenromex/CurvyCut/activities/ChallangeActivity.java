/*
 * Reads the plan's name, text, week, id and JSON plan info from the intent, with popup_* keys as
 * fallbacks, and fills the dialog views in setOperations. Joining is a chain of presenter
 * callbacks on this activity: checkChallengePlan reports paid, unpaid or error; a paid result
 * saves the plan as the user's plan; success there loads the workout plan; success there posts the
 * join. One progress dialog spans the whole chain. Each failure callback and the final success
 * dismiss it, and failures only show a snackbar, so the user can tap again.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ChallengeInteractor;
import com.zenromex.CurvyCut.modelclass.ChallengeResponse;
import com.zenromex.CurvyCut.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.presentor.ChooseProgramPresenter;
import com.zenromex.CurvyCut.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.WorkoutPlanPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

/**
 * Shows a challenge plan and lets the user join it: the challenge purchase is checked first, then
 * the plan is saved as the user's plan, the new workout plan is loaded and the join is posted to
 * the community, and Home opens with the invite flag. Share opens Home's invite page.
 */
public class ChallangeActivity extends AppCompatActivity implements DefaultImpl, View.OnClickListener, ChallengeInteractor,
        UpdateUserPlanInteractor, WorkoutPlanInteractor, JoinChallengeInteractor {

    ImageView gifIv, challenge_bg_iv;
    Button okBtn, shareBtn;
    TextView labelTv, descTv, weekTv;
    RelativeLayout closeRel, rootRel;
    String label, description, week, challengeId, challengeInfo;
    ChooseProgramBean.PlansBean chooseProgramBean;
    /**
     * Read from the challenge_join preference in setOperations; this screen never writes it.
     */
    boolean isAlreadyJoin = false;
    private Context context;
    private ConnectionCheck mConnectionCheck;
    /**
     * Created on each join attempt and null before the first, hence the check in dismissProgress.
     */
    private ProgressDialogHelper alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challange);
        // An empty Bundle replaces missing extras, so every lookup below returns null or its
        // fallback instead of throwing.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // The fallback applies only when the first key is absent, so a PLAN_NAME extra wins over
        // popup_name.
        label = bundle.getString(AppConstants.PLAN_NAME, bundle.getString("popup_name"));
        description = bundle.getString(AppConstants.PLAN_DISCRIPTION, bundle.getString("popup_desc"));
        week = bundle.getString("popup_week");
        challengeId = bundle.getString("popup_plan_id");
        challengeInfo = bundle.getString("challenge_info");
        init();
        findViews();
        // findViews must run before setListeners and setOperations, which use the views it
        // assigns.
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        this.context = this;
        // The shared checker gets the application context before its instance is kept for the
        // network checks.
        ConnectionCheck.getInstance().setContext(getApplicationContext());
        mConnectionCheck = ConnectionCheck.getInstance();
    }

    @Override
    public void findViews() {
        gifIv = (ImageView) findViewById(R.id.gif_iv);
        challenge_bg_iv = (ImageView) findViewById(R.id.new_challenge_bg_iv);
        okBtn = (Button) findViewById(R.id.ok_btn);
        shareBtn = (Button) findViewById(R.id.share_btn);
        labelTv = (TextView) findViewById(R.id.label_tv);
        descTv = (TextView) findViewById(R.id.body_tv);
        weekTv = (TextView) findViewById(R.id.week_tv);
        closeRel = (RelativeLayout) findViewById(R.id.weight_dialog_close);
        rootRel = (RelativeLayout) findViewById(R.id.root_rel);
    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        closeRel.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        // Without challenge_info (the unpaid path of the plan list) only the name and text show.
        chooseProgramBean = new Gson().fromJson(challengeInfo, ChooseProgramBean.PlansBean.class);
        // An id passed as popup_plan_id wins; the id from the plan info is used only when that
        // extra is empty.
        if (chooseProgramBean != null && TextUtils.isEmpty(challengeId)) {
            challengeId = chooseProgramBean.get_id();
        }

        // The finish animation loads from resources with no disk cache.
        Glide.with(context)
                .load(R.drawable.finish)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(gifIv);
        // The background comes from the server only when the plan info names an image, as
        // Urls.PopUpImageUrl followed by that name.
        if (chooseProgramBean != null && !TextUtils.isEmpty(chooseProgramBean.getImage())) {
            Glide.with(context).load(Urls.PopUpImageUrl + chooseProgramBean.getImage()).into(challenge_bg_iv);
        }

        labelTv.setText(label);
        if (!TextUtils.isEmpty(description)) {
            descTv.setText(description);
        }
        if (!TextUtils.isEmpty(week)) {
            weekTv.setText(week);
        }
        isAlreadyJoin = PreferenceConnector.readBoolean("challenge_join", false, context);
        // A joined challenge shows Joined and reveals Share; otherwise Share stays invisible but
        // keeps its space.
        if (isAlreadyJoin) {
            okBtn.setText("Joined");
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                // Checks run in this order: already joined, missing plan info or id, then network;
                // only the last path starts the server chain.
                if (isAlreadyJoin) {
                    AppConstants.showSnakBar(rootRel, this, getResources().getString(R.string.already_join_challenge), Color.RED);
                } else if (chooseProgramBean == null || TextUtils.isEmpty(challengeId)) {
                    AppConstants.showSnakBar(rootRel, this, "This challenge is not purchased yet.", Color.RED);
                } else if (mConnectionCheck.isNetworkConnected()) {
                    alertDialog = new ProgressDialogHelper(this, "Please wait...");
                    alertDialog.show();
                    // Joining needs the challenge bought: the save runs only in onPaidUser.
                    String userEmail = PreferenceConnector.readString("user_email", "", this);
                    // The challenge is looked up by the plan's product SKU together with the
                    // stored email.
                    new ChooseProgramPresenter().checkChallengePlan(this, userEmail, chooseProgramBean.getProduct_stripe_sku(), this);
                } else {
                    AppConstants.showSnakBar(rootRel, this, getResources().getString(R.string.noInternet), Color.RED);
                }
                break;
            case R.id.share_btn:
                // Share and a completed join both open Home with invite set to the string "true",
                // then finish this activity and those below it in the task.
                Intent i = new Intent(this, HomeActivity.class);
                i.putExtra("invite", "true");
                startActivity(i);
                finishAffinity();
                break;
            case R.id.weight_dialog_close:
                finish();
                break;
        }
    }

    private void dismissProgress() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onPaidUser(ChallengeResponse challengeResponse) {
        // The progress dialog stays up here; it is dismissed only at the end of the chain or on a
        // failure.
        new UpdateUserPlanPresenter().saveUserPlan(this, true, challengeId, "", "0", this);
    }

    @Override
    public void onUnpaidUser(ChallengeResponse challengeResponse) {
        // An unpaid result ends the chain with the same message as a missing plan.
        dismissProgress();
        AppConstants.showSnakBar(rootRel, this, "This challenge is not purchased yet.", Color.RED);
    }

    @Override
    public void onError(String error) {
        dismissProgress();
        AppConstants.showSnakBar(rootRel, this, error, Color.RED);
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean mPlanBean, String type, String instructionShownType) {
    }

    @Override
    public void updateUserPlanSuccess() {
        okBtn.setText("Joined");
        // The joined plan becomes the active plan: its id goes through Utility and its name is
        // stored under two preference keys.
        Utility.writeActivePlanKey(challengeId, context);
        PreferenceConnector.writeString(PreferenceConnector.ActivePlanName, label, context);
        PreferenceConnector.writeString("plan_name_new", label, context);
        // The workout plan is fetched only after the plan is saved, so the new plan is the one
        // loaded.
        new WorkoutPlanPresenter().getWorkoutPlan(this, this);
    }

    @Override
    public void updateUserPlanError(String error) {
        dismissProgress();
        AppConstants.showSnakBar(rootRel, this, error, Color.RED);
    }

    @Override
    public void workoutPlanSuccess() {
        // The join is posted last, once the workout plan has loaded.
        new CompleteWorkoutPlanPresenter().joinChallenge(this, chooseProgramBean, this);
    }

    @Override
    public void workoutPlanError(String error) {
        dismissProgress();
        AppConstants.showSnakBar(rootRel, this, error, Color.RED);
    }

    @Override
    public void OnJoinChallengeSuccess() {
        dismissProgress();
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra("invite", "true");
        startActivity(i);
        finishAffinity();
    }

    @Override
    public void OnJoinChallengeFailure(String error) {
        dismissProgress();
        AppConstants.showSnakBar(rootRel, this, error, Color.RED);
    }
}
