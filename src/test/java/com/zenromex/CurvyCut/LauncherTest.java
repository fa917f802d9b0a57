/*
 * Checks where SplashActivity sends the user at start: each launch builds and starts a fresh
 * splash screen and reads back the activity it asked to open. With no stored login that is
 * sign-in. With a login it follows the saved screenName pref, and an empty token sends the user
 * back to sign-in.
 */
package com.zenromex.CurvyCut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.IntroActivity;
import com.zenromex.CurvyCut.activities.SelectProgramActivity;
import com.zenromex.CurvyCut.activities.SignInSignUpActivity;
import com.zenromex.CurvyCut.activities.SplashActivity;
import com.zenromex.CurvyCut.activities.SubscriptionActivity;
import com.zenromex.CurvyCut.activities.WelcomeActivity;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestBase {

    private String launch() {
        // setup() runs create, start and resume, and the test reads the splash's chosen next
        // screen right after it returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withNoLoginOpensSignIn() {
        assertEquals(SignInSignUpActivity.class.getName(), launch());
    }

    @Test
    public void routesByTheLastScreen() {
        // Gives the login flag and token that must be present before screenName decides the route.
        loggedInUser("launcher@example.com");
        PreferenceConnector.writeString("screenName", "intro_screen", app);
        assertEquals(IntroActivity.class.getName(), launch());
        PreferenceConnector.writeString("screenName", "welcome_screen", app);
        assertEquals(WelcomeActivity.class.getName(), launch());
        PreferenceConnector.writeString("screenName", "subscription_screen", app);
        assertEquals(SubscriptionActivity.class.getName(), launch());
        PreferenceConnector.writeString("screenName", "choose_program", app);
        assertEquals(SelectProgramActivity.class.getName(), launch());
        PreferenceConnector.writeString("screenName", "home_screen", app);
        assertEquals(HomeActivity.class.getName(), launch());
        // Clearing the token alone, with the login flag still true, is enough to send the user
        // back to sign-in.
        PreferenceConnector.writeString(PreferenceConnector.PREF_TOKEN, "", app);
        assertEquals(SignInSignUpActivity.class.getName(), launch());
    }
}
