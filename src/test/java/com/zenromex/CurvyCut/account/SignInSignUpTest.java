/*
 * Drives the sign-in screen under Robolectric through small helpers: open builds and idles the
 * activity, click taps and idles the main looper, type fills a field, and signInWith chains them
 * for the login form. Each test seeds users or profile keys on the shared server from AppTestBase,
 * acts on the screen and waits with waitFor for the asynchronous answer. It then checks the next
 * started activity, the values PreferenceConnector wrote, the Realm UserProfile or the server's
 * stored user. The Facebook test reaches the private LoginCallback by reflection, and the logout
 * test follows the path from Home through Logout to Splash.
 */
package com.zenromex.CurvyCut.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.LogoutActivity;
import com.zenromex.CurvyCut.activities.SignInSignUpActivity;
import com.zenromex.CurvyCut.activities.SplashActivity;
import com.zenromex.CurvyCut.activities.SubscriptionActivity;
import com.zenromex.CurvyCut.modelclass.UserProfile;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sign-in, sign-up, forgot password, trainer login and the Facebook code path on the sign-in
 * screen, against the in-process stand-in server.
 */
public class SignInSignUpTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, but work the screen posts to the main looper during
     * startup only runs once the looper is idled.
     */
    private SignInSignUpActivity open() {
        SignInSignUpActivity a = Robolectric.buildActivity(SignInSignUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** A tap; idling lets ButterKnife's click debouncing take the next tap. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(SignInSignUpActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps the sign-in button before the login fields are filled, as a user would; the login
     * request finishes asynchronously, so callers wait for its effect themselves.
     */
    private SignInSignUpActivity signInWith(String email, String password) {
        SignInSignUpActivity a = open();
        click(a.findViewById(R.id.btn_signin));
        type(a, R.id.editText_login_email, email);
        type(a, R.id.editText_login_password, password);
        click(a.findViewById(R.id.btn_login));
        return a;
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so waitFor can poll this repeatedly and
     * the assertion afterwards sees the same intent; null means nothing has started yet.
     */
    private static String next(SignInSignUpActivity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The started screen of the given class, passing over those Home opens by itself on its server answers. */
    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so intents of other screens, and
        // implicit ones without a component, are dropped on the way; null when the queue runs out
        // first.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Looks up the Material snackbar's text view in this activity's views; null while no snackbar
     * is showing.
     */
    private static String snackbar(Activity a) {
        TextView text = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * A dismissed dialog counts as no message, so a case that follows a dismissed alert can't pass
     * on the previous case's text.
     */
    private static String alertMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    /** Merges profile keys into the stored user, as another device would. */
    private static void storeProfile(String email, JsonObject profile) throws Exception {
        // The body pairs the user's server token with the profile keys; execute() runs the call
        // synchronously, so the keys are stored before the test signs in.
        JsonObject body = new JsonObject();
        body.addProperty("token", server.tokenFor(email));
        body.add("profile", profile);
        ApiClient.getInstance().getApiService()
                .updateUserProfile(RequestBody.create(MediaType.parse("application/json"), body.toString())).execute();
    }

    @Test
    public void signInStoresTheUserAndRestoresHistoryThenOpensHome() throws Exception {
        // Profile keys carry the plan key as a suffix: active_plan_key "plan-a" selects
        // workout_history_plan-a and savedFavorites_plan-a. The one history entry should give
        // pref_workout_comp 1, and its label should show up in manully_history.
        server.addUser("Ann Lee", "signin@example.com", "secret1");
        JsonObject profile = new JsonObject();
        profile.addProperty("active_plan_key", "plan-a");
        profile.addProperty("workout_history_plan-a",
                "[{\"label\":\"Legs\",\"date\":\"2024-01-02\",\"indexOfWorkout\":\"-1\"}]");
        profile.addProperty("savedFavorites_plan-a", "[\"0\"]");
        storeProfile("signin@example.com", profile);

        final SignInSignUpActivity a = signInWith("signin@example.com", "secret1");
        waitFor(() -> next(a) != null);

        assertEquals(HomeActivity.class.getName(), next(a));
        assertTrue(PreferenceConnector.readBoolean("user_looggedin", false, a));
        assertEquals("Ann Lee", PreferenceConnector.readString("user_name", "", a));
        assertEquals("signin@example.com", PreferenceConnector.readString("user_email", "", a));
        assertFalse(PreferenceConnector.readString("token", "", a).isEmpty());
        assertEquals("home_screen", PreferenceConnector.readString("screenName", "", a));
        assertEquals(1, PreferenceConnector.readInteger("pref_workout_comp", 0, a));
        assertTrue(PreferenceConnector.readString("manully_history", "", a).contains("Legs"));
        // The signed-in user is also kept in the default Realm, with the favourites string exactly
        // as the server sent it.
        UserProfile stored = Realm.getDefaultInstance().where(UserProfile.class).findFirst();
        assertEquals("signin@example.com", stored.getEmail());
        assertEquals("[\"0\"]", stored.getSavedFavorites());
    }

    @Test
    public void wrongPasswordOrUnknownEmailShowsTheServerErrorAndStays() throws Exception {
        // A wrong password for a known user and an unknown email both produce the same server
        // message, and neither starts a screen nor sets the login flag.
        server.addUser("Bo Kim", "wrongpass@example.com", "secret1");
        final SignInSignUpActivity a = signInWith("wrongpass@example.com", "secret2");
        waitFor(() -> "Invalid email or password".equals(snackbar(a)));
        assertNull(next(a));
        assertFalse(PreferenceConnector.readBoolean("user_looggedin", false, a));

        // A fresh activity is opened so next(b) only sees what this second attempt started.
        final SignInSignUpActivity b = signInWith("nobody@example.com", "secret1");
        waitFor(() -> "Invalid email or password".equals(snackbar(b)));
        assertNull(next(b));
    }

    @Test
    public void signInFieldChecksShowTheirMessages() {
        // Each case leaves one field wrong: an empty email, a malformed email, then the
        // three-letter password "abc" under the length limit. Each dialog is dismissed so the next
        // case's alertMessage reads a new one, and no case may start a screen.
        SignInSignUpActivity a = open();
        click(a.findViewById(R.id.btn_signin));
        String[][] cases = {
                {"", "secret1", a.getString(R.string.email_error)},
                {"not-an-email", "secret1", a.getString(R.string.valid_email_error)},
                {"ok@example.com", "abc", a.getString(R.string.password_limit_error)},
        };
        for (String[] c : cases) {
            type(a, R.id.editText_login_email, c[0]);
            type(a, R.id.editText_login_password, c[1]);
            click(a.findViewById(R.id.btn_login));
            assertEquals(c[2], alertMessage());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        assertNull(next(a));
    }

    @Test
    public void signUpWithCountryCodeStoresTheUserThenOpensSubscription() throws Exception {
        // The country code chosen in the picker prefixes the phone number with no separator, so
        // "+44" and "7700900123" are stored as "+447700900123".
        final SignInSignUpActivity a = open();
        click(a.findViewById(R.id.btn_joinus));
        click(a.findViewById(R.id.textview_countryCode));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(19); // United Kingdom
        assertEquals("+44", ((TextView) a.findViewById(R.id.textview_countryCode)).getText().toString());

        type(a, R.id.editText_signUp_name, "Cara Diaz");
        type(a, R.id.editText_signUp_email, "signup@example.com");
        type(a, R.id.editText_signUp_phone_number, "7700900123");
        type(a, R.id.editText_signUp_password, "secret1");
        type(a, R.id.editText_signUp_confirm_password, "secret1");
        click(a.findViewById(R.id.btn_SignUp));
        waitFor(() -> next(a) != null);

        assertEquals(SubscriptionActivity.class.getName(), next(a));
        // Sign-up is checked under the username key, while the sign-in test reads user_name.
        JsonObject user = server.user("signup@example.com");
        assertNotNull(user);
        assertEquals("Cara Diaz", user.get("name").getAsString());
        assertEquals("+447700900123", user.get("phone").getAsString());
        assertEquals("Cara Diaz", PreferenceConnector.readString("username", "", a));
        assertEquals("signup@example.com", PreferenceConnector.readString("user_email", "", a));
        assertTrue(PreferenceConnector.readBoolean("user_looggedin", false, a));
        assertFalse(PreferenceConnector.readString("token", "", a).isEmpty());
    }

    @Test
    public void signUpFieldChecksShowTheirMessages() {
        // The cases cover a missing name, an empty email, the incomplete email "x@", a password
        // with a space ("sec ret1", eight characters, so only the space is wrong) and the short
        // password "abc". No case may create the user on the server.
        SignInSignUpActivity a = open();
        click(a.findViewById(R.id.btn_joinus));
        String[][] cases = {
                {"", "x@example.com", "secret1", a.getString(R.string.name_error)},
                {"Dee", "", "secret1", a.getString(R.string.email_error)},
                {"Dee", "x@", "secret1", a.getString(R.string.valid_email_error)},
                {"Dee", "x@example.com", "sec ret1", a.getString(R.string.spacepassword)},
                {"Dee", "x@example.com", "abc", a.getString(R.string.password_limit_error)},
        };
        for (String[] c : cases) {
            type(a, R.id.editText_signUp_name, c[0]);
            type(a, R.id.editText_signUp_email, c[1]);
            type(a, R.id.editText_signUp_password, c[2]);
            click(a.findViewById(R.id.btn_SignUp));
            assertEquals(c[3], alertMessage());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        assertNull(server.user("x@example.com"));
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() throws Exception {
        // The forgot-password dialog is reopened for each case; the expected texts are the
        // server's answers, one for a known email and one for an unknown email.
        server.addUser("Eve Ho", "forgot@example.com", "secret1");
        SignInSignUpActivity a = open();
        String[][] cases = {
                {"forgot@example.com", "A link to reset your password has been sent to forgot@example.com"},
                {"unknown@example.com", "No account found with this email"},
        };
        for (String[] c : cases) {
            click(a.findViewById(R.id.textView_forgot_password));
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.enter_forgot_email)).setText(c[0]);
            click(d.findViewById(R.id.btn_forgot));
            // c is the loop variable, effectively final, so the lambda can read it.
            waitFor(() -> c[1].equals(alertMessage()));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    @Test
    public void trainerLoginInTheBackgroundStoresTheTrainerToken() throws Exception {
        // Opening the screen alone starts the trainer login; nothing is typed or tapped before the
        // token shows up under trainer_token.
        final SignInSignUpActivity a = open();
        waitFor(() -> !PreferenceConnector.readString("trainer_token", "", a).isEmpty());
        assertEquals("YOUR_TRAINER_TOKEN", PreferenceConnector.readString("trainer_token", "", a));
    }

    /**
     * Facebook can't be reached, so the SDK's login and Graph "me" request can't run; the test
     * hands the app's Graph callback a "me" result without an email and goes on from there.
     */
    @Test
    public void facebookResultWithoutEmailAsksForItThenOpensHome() throws Exception {
        // The "me" result carries an id and a name but no email, which is what makes the app ask
        // for one.
        final SignInSignUpActivity a = open();
        JSONObject me = new JSONObject().put("id", "fb-1001").put("name", "Fay Green");
        // GraphResponse's four-argument constructor is not public, so it is opened with
        // setAccessible before use.
        Constructor<GraphResponse> response = GraphResponse.class.getDeclaredConstructor(
                GraphRequest.class, HttpURLConnection.class, String.class, JSONObject.class);
        response.setAccessible(true);
        // LoginCallback is an inner class, so its constructor takes the enclosing activity as the
        // first argument; the LoginResult is passed as null.
        Constructor<?> callback = Class.forName(SignInSignUpActivity.class.getName() + "$LoginCallback")
                .getDeclaredConstructor(SignInSignUpActivity.class, LoginResult.class);
        callback.setAccessible(true);
        ((GraphRequest.GraphJSONObjectCallback) callback.newInstance(a, null))
                .onCompleted(me, response.newInstance(null, null, me.toString(), me));
        // The dialog that asks for the missing email; the address typed there is the one the
        // server stores the Facebook id under.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.enter_fb_email)).setText("fb@example.com");
        click(d.findViewById(R.id.button_submit));
        waitFor(() -> next(a) != null);
        assertEquals(HomeActivity.class.getName(), next(a));
        assertEquals("fb-1001", server.user("fb@example.com").get("facebook_id").getAsString());
        assertEquals("Fay Green", PreferenceConnector.readString("user_name", "", a));
    }

    @Test
    public void logoutFromHomeClearsTheLoginAndTheLauncherOpensSignIn() throws Exception {
        // A web auth token is saved beforehand so the test can check that logout clears it along
        // with the login flag, the token and the Realm profile.
        server.addUser("Gus Hart", "logout@example.com", "secret1");
        final SignInSignUpActivity a = signInWith("logout@example.com", "secret1");
        waitFor(() -> next(a) != null);
        CurvyAndCutApplication.getInstance().getPreferencesUtil().savePreferences("user_auth_toekn", "web-token");
        // Home is built from the intent sign-in started, so it runs with whatever extras that
        // intent carried.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(home.findViewById(R.id.logout_iv));
        // Home starts other screens by itself, so started() passes over them to find the
        // LogoutActivity intent.
        Intent toLogout = started(home, LogoutActivity.class);
        assertNotNull(toLogout);

        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, toLogout).setup().get();
        click(logout.findViewById(R.id.button_logout));

        assertNotNull(started(logout, SplashActivity.class));
        assertFalse(PreferenceConnector.readBoolean("user_looggedin", false, logout));
        assertEquals("", PreferenceConnector.readString("token", "", logout));
        assertEquals("", CurvyAndCutApplication.getInstance().getPreferencesUtil().getPreferences("user_auth_toekn"));
        assertNull(Realm.getDefaultInstance().where(UserProfile.class).findFirst());
        while (shadowOf(logout).getNextStartedActivity() != null) {
            // passes over the screens Home opened by itself on late server answers
        }
        // With the login cleared, a freshly built Splash must send the user to the sign-in screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SignInSignUpActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
