package com.zenromex.CurvyCut.nutrition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.robolectric.Robolectric;

/** Opening screens, tapping and reading views, and a signed-in user, for the nutrition tests. */
public abstract class NutritionTestBase extends AppTestBase {

    /** A user signed in on this phone with a login token, as sign-in leaves it. */
    protected String signIn(String email) {
        server.addUser("Test User", email, "secret1");
        String token = server.tokenFor(email);
        PreferenceConnector.writeBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, true, app);
        PreferenceConnector.writeString(PreferenceConnector.PREF_TOKEN, token, app);
        PreferenceConnector.writeString("user_email", email, app);
        return token;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    protected static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
