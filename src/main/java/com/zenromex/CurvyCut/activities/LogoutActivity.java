/*
 * Asks the user to confirm logging out, with two buttons that slide in. Cancel simply goes back.
 * Logout resets a set of stored counters and strings, clears the "reload_comments" flag through
 * the application's PreferencesUtil, and calls Utility.logoutUser. It then starts SplashActivity
 * and finishes this task's activities with the same affinity.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

public class LogoutActivity extends AppCompatActivity {
    @BindView(R.id.button_cancel)
    Button button_cancel;

    @BindView(R.id.button_logout)
    Button button_logout;
    /**
     * Fetched in onCreate; onLogoutClick depends on it having been set.
     */
    private PreferencesUtil mPreferencesUtil;

    @OnClick(R.id.button_logout)
    void onLogoutClick(View view) {
        // Stored values are overwritten rather than removed: counters become 0 and strings become
        // empty.
        PreferenceConnector.writeInteger("totalWorkoutCompleted", 0, this);
        PreferenceConnector.writeInteger("currentStreak",0,this);
        PreferenceConnector.writeString("subscriptionType","",this);
        PreferenceConnector.writeInteger("pref_workout_comp",0,this);
        PreferenceConnector.writeInteger("progress_pic_taken",0,this);
        PreferenceConnector.writeString("seleceted_language","",this);
        PreferenceConnector.writeInteger("viewvideocnt",0,this);
        mPreferencesUtil.savePreferencesBoolean("reload_comments",false);
        Utility.logoutUser(this);
        // Starting the splash before finishAffinity leaves it running after this activity and
        // those below it with the same affinity are closed.
        startActivity(new Intent(this, SplashActivity.class));
        ActivityCompat.finishAffinity(this);
    }

    @OnClick(R.id.button_cancel)
    void onCancelClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        ButterKnife.bind(this);
        mPreferencesUtil = CurvyAndCutApplication.getBoothInstance().getPreferencesUtil();
        // Both buttons are made visible and slide in from opposite sides, cancel from the left and
        // logout from the right.
        button_cancel.setVisibility(View.VISIBLE);
        button_cancel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_screen_left));
        button_logout.setVisibility(View.VISIBLE);
        button_logout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_screen_right));
    }

}
