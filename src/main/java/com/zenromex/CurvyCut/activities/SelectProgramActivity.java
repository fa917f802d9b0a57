/*
 * Loads the trainer's programs into a list and carries a tapped plan through a chain of
 * asynchronous callbacks. The chain runs from the program fetch to the adapter, then an optional
 * challenge purchase check, the save of the user's plan, the workout plan fetch, and finally Home.
 * The tapped plan and its position are kept in fields because each later callback reads them. Each
 * request shows a fresh progress dialog. Every error callback goes through showMessage, which
 * dismisses the dialog and shows a red snackbar, so a failure at any step leaves the list on
 * screen for another tap.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.ChallengeInteractor;
import com.zenromex.CurvyCut.modelclass.ChallengeResponse;
import com.zenromex.CurvyCut.new_features.interactor.ChooseProgramInteractor;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.interactor.WorkoutPlanInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.new_features.presentor.ChooseProgramPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UpdateUserPlanPresenter;
import com.zenromex.CurvyCut.new_features.presentor.WorkoutPlanPresenter;
import com.zenromex.CurvyCut.new_features.view.adapter.ChooseProgramAdapter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

/**
 * The first program choice: lists the trainer's plans; a tap saves the plan to the profile, fetches
 * its workout plan and opens Home. A challenge plan is saved only after its purchase is confirmed;
 * otherwise the challenge screen opens.
 */
public class SelectProgramActivity extends AppCompatActivity implements ChooseProgramInteractor,
        UpdateUserPlanInteractor, WorkoutPlanInteractor, ChallengeInteractor {

    public static final String TAG = SelectProgramActivity.class.getSimpleName();
    private RecyclerView programRecycler;
    private ProgressDialogHelper alertDialog;
    private ConnectionCheck mConnectionCheck;
    /**
     * Set on each tap and read by the save, the challenge screen and the active plan name; a later
     * tap overwrites it.
     */
    private ChooseProgramBean.PlansBean selectedPlan;
    /**
     * The position argument the adapter passes as planId; it is sent on as the last-but-one
     * argument of the save request.
     */
    private String index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_program);
        PreferenceConnector.writeString("screenName", "choose_program", this);
        programRecycler = findViewById(R.id.select_program_recycler);
        programRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The shared connection checker is given this activity's context before its network check
        // is used here and on each tap.
        ConnectionCheck.getInstance().setContext(this);
        mConnectionCheck = ConnectionCheck.getInstance();
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(this, "Fetching Programs...");
            alertDialog.show();
            new ChooseProgramPresenter().getPrograms(this, this);
        } else {
            showMessage(getString(R.string.noInternet));
        }
    }

    /**
     * alertDialog is still null when the first fetch was skipped for lack of network, hence the
     * check.
     */
    private void showMessage(String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AppConstants.showSnakBar(programRecycler, this, message, Color.RED);
    }

    @Override
    public void chooseProgramSuccess(ChooseProgramBean chooseProgramBean) {
        // The dialog was created when the fetch started, so it is not null on this callback.
        alertDialog.dismiss();
        // Passes the adapter half the window height minus 90; for a 1920 px window that is 1920 /
        // 2 - 90 = 870.
        int halfHeight = Utility.getHeightOfWindow(getWindowManager(), getApplicationContext()) / 2 - 90;
        programRecycler.setAdapter(new ChooseProgramAdapter(this, chooseProgramBean.getPlans(), this, halfHeight));
    }

    @Override
    public void chooseProgramError(String error) {
        showMessage(error);
    }

    /**
     * Called by the adapter on a tap, with the plan and its list position.
     */
    @Override
    public void updateUserPlan(ChooseProgramBean.PlansBean plansBean, String planId, String planName) {
        selectedPlan = plansBean;
        index = planId;
        // An offline tap still records the selection, but sends nothing and shows no dialog.
        if (!mConnectionCheck.isNetworkConnected()) {
            showMessage(getString(R.string.noInternet));
            return;
        }
        // This dialog stays up through every step that follows and is dismissed only by the final
        // success, an unpaid result, or an error.
        alertDialog = new ProgressDialogHelper(this, "Please wait...");
        alertDialog.show();
        // A challenge plan first asks the server whether this email has bought the plan's store
        // SKU; the answer arrives in onPaidUser or onUnpaidUser.
        if (plansBean.isChallenge()) {
            new ChooseProgramPresenter().checkChallengePlan(this,
                    PreferenceConnector.readString("user_email", "", this), plansBean.getProduct_stripe_sku(), this);
        } else {
            saveUserPlan();
        }
    }

    private void saveUserPlan() {
        new UpdateUserPlanPresenter().saveUserPlan(this, selectedPlan.isChallenge(), selectedPlan.get_id(), "", index, this);
    }

    @Override
    public void onPaidUser(ChallengeResponse challengeResponse) {
        // A confirmed purchase continues on the same save path, with the dialog still showing.
        saveUserPlan();
    }

    @Override
    public void onUnpaidUser(ChallengeResponse challengeResponse) {
        // The challenge screen opens over this one without finishing it, so going back returns to
        // the program list.
        alertDialog.dismiss();
        Intent intent = new Intent(this, ChallangeActivity.class);
        intent.putExtra(AppConstants.PLAN_NAME, selectedPlan.getLabel());
        intent.putExtra(AppConstants.PLAN_DISCRIPTION, selectedPlan.getDescription());
        startActivity(intent);
    }

    @Override
    public void onError(String error) {
        showMessage(error);
    }

    @Override
    public void updateUserPlanSuccess() {
        // The active plan name is stored only after the server accepts the save.
        PreferenceConnector.writeString(PreferenceConnector.ActivePlanName, selectedPlan.getLabel(), this);
        new WorkoutPlanPresenter().getWorkoutPlan(this, this);
    }

    @Override
    public void updateUserPlanError(String error) {
        showMessage(error);
    }

    @Override
    public void workoutPlanSuccess() {
        alertDialog.dismiss();
        startActivity(new Intent(this, HomeActivity.class));
        // finishAffinity also closes the screens beneath this one, so Back from Home cannot return
        // to the program choice.
        finishAffinity();
    }

    @Override
    public void workoutPlanError(String error) {
        showMessage(error);
    }
}
