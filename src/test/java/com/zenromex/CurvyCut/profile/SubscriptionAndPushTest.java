/*
 * Exercises Home's subscription check, the manage-subscription screen and the push service, for a
 * user written straight into preferences rather than signed in through the UI. Gate tests start
 * Home, and startedWhileRunning pumps the main looper while collecting every screen Home launches.
 * opens() then asks whether a given screen is among them. Web subscription state comes from the
 * test server and Play state from the test billing. The push test calls the messaging service's
 * callbacks directly. It then reads the stored token, the server record and the posted
 * notification.
 */
package com.zenromex.CurvyCut.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.ManageSusbcriptionActivity;
import com.zenromex.CurvyCut.activities.SplashActivity;
import com.zenromex.CurvyCut.activities.SubscriptionActivity;
import com.zenromex.CurvyCut.activities.WebPagesActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.fcm.MyFirebaseMessagingService;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's subscription gate, managing the subscription, and push notifications, for a signed-in user.
 */
public class SubscriptionAndPushTest extends AppTestBase {

    /**
     * Overwrites the same preference keys on each call, so a test can sign in a second user and
     * Home sees only the latest one.
     */
    private void signIn(String email) {
        server.addUser("Test User", email, "secret1");
        PreferenceConnector.writeBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, true, app);
        PreferenceConnector.writeString("token", server.tokenFor(email), app);
        PreferenceConnector.writeString("user_email", email, app);
        PreferenceConnector.writeString("user_name", "Test User", app);
        Utility.writeActivePlanKey("plan_curvy_basics", app);
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
    }

    /** The screens started while the main looper runs for about five seconds, or until one of them is the given one. */
    private List<Intent> startedWhileRunning(Class<?> until) throws Exception {
        List<Intent> started = new ArrayList<>();
        // Uses a wall-clock deadline rather than a loop count, because server and billing replies
        // can take real time. A screen that never opens costs the full five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every intent queued since the last pass. It returns as soon as the wanted
            // class appears, leaving any later launches unread.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(i);
                if (i.getComponent() != null && i.getComponent().getClassName().equals(until.getName())) {
                    return started;
                }
            }
            // The short sleep lets background replies arrive before the next idle.
            Thread.sleep(20);
        }
        return started;
    }

    private static boolean opens(List<Intent> started, Class<?> screen) {
        for (Intent i : started) {
            // Implicit intents have no component and are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    private List<Intent> openHome() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Stops early only when the subscription screen is launched, so a negative check waits out
        // the whole time to be sure it never opens.
        return startedWhileRunning(SubscriptionActivity.class);
    }

    @Test
    public void homeGateLetsOnlyASubscribedUserStay() throws Exception {
        signIn("gate-none@example.com");
        // The first user has neither a server subscription nor a Play purchase. The second owns
        // the monthly Play product and must not be sent to the subscription screen.
        assertTrue("no web or Play subscription", opens(openHome(), SubscriptionActivity.class));

        signIn("gate-play@example.com");
        billing.own(app.getString(R.string.monthly_product));
        assertFalse("Play subscription", opens(openHome(), SubscriptionActivity.class));
    }

    @Test
    public void homeGateKeepsAnActiveWebSubscriberAndSendsAnExpiredOneToTheWebSubscription() throws Exception {
        signIn("gate-web@example.com");
        server.markSubscribed("gate-web@example.com");
        List<Intent> started = openHome();
        assertFalse(opens(started, SubscriptionActivity.class));
        assertFalse(opens(started, WebPagesActivity.class));

        signIn("gate-expired@example.com");
        // A past end date makes Home send the user to the web subscription page instead of the
        // app's own subscription screen.
        server.markSubscribed("gate-expired@example.com", "2020-01-31");
        Robolectric.buildActivity(HomeActivity.class).setup();
        started = startedWhileRunning(WebPagesActivity.class);
        // startedWhileRunning returns right after the web-page intent, so that intent is the last
        // one in the list.
        Intent web = started.get(started.size() - 1);
        // The page extra selects what the web activity shows. Here it must load the account login
        // URL under the select-subscription header.
        assertEquals(WebPagesActivity.WEB_USER_SUSCRIPTION, web.getIntExtra("page", 0));
        WebPagesActivity page = Robolectric.buildActivity(WebPagesActivity.class, web).setup().get();
        assertEquals(page.getString(R.string.select_subscription),
                ((android.widget.TextView) page.findViewById(R.id.headerText)).getText().toString());
        assertEquals("https://account.app.example/Account/Login",
                shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void manageSubscriptionTicksTheOwnedPlanAndSavesABoughtOne() throws Exception {
        signIn("manage@example.com");
        ManageSusbcriptionActivity unpaid = Robolectric.buildActivity(ManageSusbcriptionActivity.class).setup().get();
        // Without a purchase, the monthly row neither opens Home nor shows its tick.
        unpaid.findViewById(R.id.linear_monthly).performClick();
        assertFalse(opens(startedWhileRunning(HomeActivity.class), HomeActivity.class));
        assertTrue(unpaid.findViewById(R.id.image_tick_monthly).getVisibility() != View.VISIBLE);

        unpaid.findViewById(R.id.button_cancel).performClick();
        assertNotNull(ShadowAlertDialog.getLatestDialog());

        // The manage screen checks a different monthly product from the one the Home gate test
        // uses.
        billing.own(app.getString(R.string.monthly_new_product));
        ManageSusbcriptionActivity owner = Robolectric.buildActivity(ManageSusbcriptionActivity.class).setup().get();
        // The tick depends on the billing query, so it is polled rather than checked right after
        // setup.
        waitFor(() -> owner.findViewById(R.id.image_tick_monthly).getVisibility() == View.VISIBLE);
        owner.findViewById(R.id.linear_monthly).performClick();
        // Tapping the owned plan both returns to Home and records the plan type on the server.
        assertTrue(opens(startedWhileRunning(HomeActivity.class), HomeActivity.class));
        assertEquals("monthly", server.user("manage@example.com").getAsJsonObject("profile")
                .get("subscription_plan_type").getAsString());
    }

    @Test
    public void aNewTokenIsStoredAndSentAndAMessageShowsANotificationThatOpensTheLauncher() throws Exception {
        signIn("push@example.com");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The token is stored locally at once but reaches the server later, hence the immediate
        // assert followed by a wait.
        service.onNewToken("device-token-1");
        assertEquals("device-token-1", Utility.getDeviceToken(app));
        waitFor(() -> server.user("push@example.com").has("device_token")
                && "device-token-1".equals(server.user("push@example.com").get("device_token").getAsString()));

        // The message's nm entry becomes the notification title. The assertions also check the
        // channel, and that tapping the notification opens the splash screen flagged as coming
        // from a push.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").setMessageId("1")
                .addData("nm", "New workout").addData("nt", "Your week 2 is ready").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("curvy_cut_01", n.getChannelId());
        assertEquals("New workout", shadowOf(n).getContentTitle().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("yes", open.getStringExtra("pushnotification"));
    }
}
