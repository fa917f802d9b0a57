package com.zenromex.CurvyCut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;


import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.billing.PlayBillingStandIn;

/**
 * Starts the stand-in server once for the JVM (the app reads its address once), and binds the
 * Play billing stand-in where the billing library looks for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Port 0 lets the system pick a free port; the server starts when this class loads.
     */
    protected static final StandInServer server = StandInServer.start(0);

    static {
        // Set in a static block so the property exists before any test starts the app.
        System.setProperty("curvycut.server", server.baseUrl());
    }

    protected Application app;
    protected PlayBillingStandIn billing = new PlayBillingStandIn();

    /**
     * Each test is a fresh phone, though the JVM keeps static state between tests: ButterKnife
     * ignores a click until the main looper runs again after the last one, FileProvider keeps the
     * first test's storage roots, and the Realm stand-in keeps its objects in memory.
     */
    @Before
    public void freshPhone() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Sets the static flag directly, because the looper pass that would reset it may never run
        // between tests.
        enabled.setBoolean(null, true);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        standin.device.DriverHost.startProviders(RuntimeEnvironment.getApplication());
        // Only these three classes are cleared; any other Realm data carries over between tests.
        io.realm.Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(com.zenromex.CurvyCut.modelclass.WorkoutCompletedData.class);
            realm.delete(com.zenromex.CurvyCut.modelclass.UserProfile.class);
            realm.delete(com.zenromex.CurvyCut.modelclass.StrengthTypes.class);
        });
    }

    @Before
    public void bindBilling() {
        app = RuntimeEnvironment.getApplication();
        // Any bind to the billing intent reaches this test's billing object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(PlayBillingStandIn.BIND_INTENT,
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        // Home's new-challenge popup comes late and only ManageProgramTest follows it
        ((CurvyAndCutApplication) app).setNotificationApiCallCheck(1);
    }

    /** Idles the main looper until the condition holds (network answers land there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 20 seconds of wall time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets answers from other threads arrive before the next idle.
            Thread.sleep(10);
        }
        // A last idle runs whatever was queued alongside the change the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user stored on the server and logged in on this phone, as sign-in leaves it. */
    protected String loggedInUser(String email) {
        server.addUser("Test User", email, "secret1");
        String token = server.tokenFor(email);
        PreferenceConnector.writeBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, true, app);
        PreferenceConnector.writeString(PreferenceConnector.PREF_TOKEN, token, app);
        PreferenceConnector.writeString("user_email", email, app);
        return token;
    }
}
