package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zenromex.CurvyCut.preferences.PreferenceConnector;

/**
 * The first subscription choice: the manage-subscription screen, which goes on to choosing a
 * program once the plan is saved.
 */
public class SubscriptionActivity extends ManageSusbcriptionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written after super, so a relaunch reopens this screen.
        PreferenceConnector.writeString(PreferenceConnector.PREF_SCREEN, "subscription_screen", this);
    }

    @Override
    public void onResult(String response, int mRequestCode) {
        // Any result moves on, whatever its text or request code. finishAffinity clears the
        // screens below.
        startActivity(new Intent(this, SelectProgramActivity.class));
        finishAffinity();
    }
}
