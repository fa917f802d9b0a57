/*
 * Decides the first screen at launch and shows no layout of its own. A user counts as logged in
 * only when the logged-in flag is true and a non-empty token is stored. Otherwise sign-in opens.
 * For a logged-in user, the stored screen name picks the onboarding step to resume, and an empty
 * or unknown name falls through to Home. The launch intent's extras are copied onto the next
 * screen, and the splash finishes so it leaves no entry on the back stack.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zenromex.CurvyCut.preferences.PreferenceConnector;

/**
 * The launcher: opens sign-in when nobody is logged in, otherwise the screen the user last reached.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        // Either a false flag or an empty token is enough to send the user to sign-in.
        if (!PreferenceConnector.readBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, false, this)
                || TextUtils.isEmpty(PreferenceConnector.readString(PreferenceConnector.PREF_TOKEN, "", this))) {
            next = SignInSignUpActivity.class;
        } else {
            // An empty string, the default when nothing is stored, matches no case and so leads to
            // Home.
            switch (PreferenceConnector.readString(PreferenceConnector.PREF_SCREEN, "", this)) {
                case "intro_screen":
                    next = IntroActivity.class;
                    break;
                case "welcome_screen":
                    next = WelcomeActivity.class;
                    break;
                case "subscription_screen":
                    next = SubscriptionActivity.class;
                    break;
                case "choose_program":
                    next = SelectProgramActivity.class;
                    break;
                default:
                    next = HomeActivity.class;
                    break;
            }
        }
        // putExtras copies every extra of the launching intent, so data sent with the launch
        // reaches the chosen screen.
        startActivity(new Intent(this, next).putExtras(getIntent()));
        finish();
    }
}
