/*
 * Opens the challenge screen from a new-challenge notification popup: onCreate copies the popup's
 * name and description into the plan-name and plan-description extras, starts ChallangeActivity
 * and finishes at once. The class also holds a join-challenge dialog built from init (context and
 * connection check), findViews, setListeners and setOperations, where setOperations parses
 * challengeInfo as JSON. Joining runs as a chain of callbacks: OK click saves the user plan,
 * updateUserPlanSuccess fetches the workout plan, workoutPlanSuccess joins the challenge when the
 * "challenge_join" preference is set, and OnJoinChallengeSuccess opens HomeActivity with an invite
 * extra. One progress dialog, opened on the click, is closed by the workout-plan error or either
 * join result.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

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
import com.zenromex.CurvyCut.activities.ChallangeActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpl;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.new_features.helper.SharedPreferenceAnalyticsHandler;
import com.zenromex.CurvyCut.new_features.interactor.AnalyticsApiInteactor;
import com.zenromex.CurvyCut.new_features.interactor.JoinChallengeInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.presentor.CompleteWorkoutPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateAnalyticsDataPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.WorkoutPlanPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

public class NotificationNewChallengeDialogActivity extends AppCompatActivity implements DefaultImpl, View.OnClickListener , UpdateUserPlanInteractor, WorkoutPlanInteractor, JoinChallengeInteractor, AnalyticsApiInteactor {
    private String TAG = "tagcontinuequitworkoutdialog";
    ImageView gifIv, challenge_bg_iv;
    Button okBtn, shareBtn;
    TextView labelTv, descTv, weekTv;
    /**
     * label and description come from the popup extras; challengeInfo must hold JSON for a
     * ChooseProgramBean.PlansBean before setOperations runs.
     */
    String label, description, week,challengeId,challengeInfo;
    RelativeLayout closeRel,rootRel;
    ChooseProgramBean.PlansBean chooseProgramBean;
    /**
     * Mirrors the "challenge_join" preference; set in setOperations and checked on OK click so a
     * second join is refused with a snackbar.
     */
    boolean isAlreadyJoin = false;
    private Context context;
    private ConnectionCheck mConnectionCheck;
    /**
     * Created only when an online OK click starts the save, so the callbacks null-check it before
     * dismissing.
     */
    private ProgressDialogHelper alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forwards the popup extras to the challenge screen and closes right away
       Intent intent = new Intent(this, ChallangeActivity.class);

        // Without extras the challenge screen still starts, but with no plan name or description.
        if (getIntent().getExtras() != null ) {
            Bundle bundle = getIntent().getExtras();
            label = bundle.getString("popup_name");
            description = bundle.getString("popup_desc");
            // The popup keys are re-added under AppConstants plan keys so the challenge screen
            // gets them alongside the original extras.
            bundle.putString(AppConstants.PLAN_NAME,label);
            bundle.putString(AppConstants.PLAN_DISCRIPTION,description);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishing right after the start keeps this activity off the back stack, so back from the
        // challenge screen skips it.
        this.finish();
    }

    /**
     * Counts one popup view; the analytics upload is gated on the overview count, not on this
     * counter.
     */
    void updateAnalytics() {
        SharedPreferenceAnalyticsHandler analyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
        analyticsHandler.setPopupChallengeScreen1ViewCount(analyticsHandler.getPopupChallengeScreen1ViewCount() + 1);

        // With a hit limit of 5, an overview count of 10 uploads and 11 does not; a count of 0
        // also uploads since 0 % n is 0.
        if (analyticsHandler.getOverviewCount() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
            if (mConnectionCheck.isNetworkConnected()) {
                new UpdateAnalyticsDataPresenter().updateUserPrivacy(this, this);
            } else
                AppConstants.showSnakBar(rootRel, this, getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void init() {
        this.context = this;
        // Sets up the shared ConnectionCheck with the application context only once, on the first
        // call.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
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
        rootRel=(RelativeLayout)findViewById(R.id.root_rel);
    }

    @Override
    public void setListeners() {
        okBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        closeRel.setOnClickListener(this);
    }

    @Override
    public void setOperations() {
        Gson gson = new Gson();
        // setOperations needs init to have set context and challengeInfo to be filled, since both
        // are used with no fallback.
        chooseProgramBean = gson.fromJson(challengeInfo, ChooseProgramBean.PlansBean.class);

        // The finish drawable skips the disk cache, so Glide decodes it from resources each time.
        Glide.with(context)
                .load(R.drawable.finish)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(gifIv);

        if (!TextUtils.isEmpty(chooseProgramBean.getImage())) {
            // The image field is a file name appended to the popup image base URL.
            String url = Urls.PopUpImageUrl + chooseProgramBean.getImage();
            Glide.with(context).load(url).into(challenge_bg_iv);
        }

        TextUtils.isEmpty(label);
        labelTv.setText(label);

        if(!TextUtils.isEmpty(description)) {
            descTv.setText(description);
        }
        if(!TextUtils.isEmpty(week)) {
            weekTv.setText("" + week);
        }
        // Joined state comes only from the stored preference: joined shows "Joined" and the share
        // button, otherwise share stays invisible but keeps its space.
        isAlreadyJoin = PreferenceConnector.readBoolean("challenge_join", false, context);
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
                if (!isAlreadyJoin) {

                    SharedPreferenceAnalyticsHandler analyticsHandler = SharedPreferenceAnalyticsHandler.getInstance().initializeAppSharedPreference(this);
                    analyticsHandler.setPopupChallengeJoinSelectedCount(analyticsHandler.getPopupChallengeJoinSelectedCount() + 1);

                    // Same gate as in updateAnalytics: the join-click counter rises every time,
                    // but an upload happens only on multiples of the hit limit.
                    if (analyticsHandler.getOverviewCount() % AppConstants.ANALYTICS_API_HIT_LIMIT == 0) {
                        if (mConnectionCheck.isNetworkConnected()) {
                            new UpdateAnalyticsDataPresenter().updateUserPrivacy(this, this);
                        } else
                            AppConstants.showSnakBar(rootRel, this, getResources().getString(R.string.noInternet), Color.RED);
                    }

                    // The plan save is sent only when online, which is also the only place the
                    // progress dialog is shown.
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(this, "Please wait...");
                        alertDialog.show();
                        new UpdateUserPlanPresenter().saveUserPlan(this, true, challengeId, "", "0", this);
                    } else
                        AppConstants.showSnakBar(gifIv, this, getResources().getString(R.string.noInternet), Color.RED);

                } else
                    AppConstants.showSnakBar(gifIv, this, getResources().getString(R.string.already_join_challenge), Color.RED);
                break;
            case R.id.share_btn:
                // Sends the user home with the invite flag and finishAffinity clears this task's
                // activities, so back does not return here.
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

    @Override
    public void onAnalyticsSuccess() {
    }

    @Override
    public void onAnalyticsFailure(String error) {
    }

    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean mPlanBean, String type, String instructionShownType) {
    }

    @Override
    public void updateUserPlanSuccess() {

        // After a successful save the challenge becomes the active plan key, then the workout plan
        // for it is fetched.
        okBtn.setText("Joined");
        Utility.writeActivePlanKey(challengeId, context);

        new WorkoutPlanPresenter().getWorkoutPlan(this, this);
    }

    @Override
    public void updateUserPlanError(String error) {
    }

    @Override
    public void workoutPlanSuccess() {

        // The join request needs the parsed chooseProgramBean from setOperations; without the join
        // preference the user goes straight home with no invite extra.
        if(PreferenceConnector.readBoolean("challenge_join",false,context)) {
            if (mConnectionCheck.isNetworkConnected()) {

                new CompleteWorkoutPlanPresenter().joinChallenge(this, chooseProgramBean, this);
            } else
                AppConstants.showSnakBar(gifIv, this, getResources().getString(R.string.noInternet), Color.RED);
        }else{

            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
            finishAffinity();
        }

    }

    @Override
    public void workoutPlanError(String error) {
        if (null != alertDialog)
            alertDialog.dismiss();
        // Shown on rootRel, unlike the click snackbars anchored to gifIv.
        AppConstants.showSnakBar(rootRel, this, error, Color.RED);
    }

    @Override
    public void OnJoinChallengeSuccess() {
        if (null != alertDialog)
            alertDialog.dismiss();

        // Same invite hand-off as the share button, reached only after the server join succeeds.
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra("invite", "true");
        startActivity(i);

        finishAffinity();
    }

    @Override
    public void OnJoinChallengeFailure(String error) {
        if (null != alertDialog)
            alertDialog.dismiss();
    }
}
