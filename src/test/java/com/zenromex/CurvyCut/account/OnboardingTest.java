/*
 * Drives each onboarding screen through Robolectric and checks both where it goes next and what it
 * stored, either in prefs or in the server's copy of the user's profile. Network and billing
 * answers land on the main looper, so the tests use waitFor, which idles the looper until a pref,
 * a view or a started activity shows the result. lastStarted drains every recorded start and keeps
 * the last one, so a screen that starts several activities is judged by its final one. Tests that
 * build SubscriptionActivity destroy it at the end.
 */
package com.zenromex.CurvyCut.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.HowActiveActivity;
import com.zenromex.CurvyCut.activities.IntroActivity;
import com.zenromex.CurvyCut.activities.SelectProgramActivity;
import com.zenromex.CurvyCut.activities.SubscriptionActivity;
import com.zenromex.CurvyCut.activities.WelcomeActivity;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a new user passes after sign-up: intro, welcome, subscription, first program, and
 * the how-active question, against the in-process stand-in server and the billing stand-in.
 */
public class OnboardingTest extends AppTestBase {

    /** A user stored on the server, signed in on the phone with the server's token. */
    private String signedIn(String email) {
        // The same login that AppTestBase.loggedInUser sets up, written with literal pref keys,
        // plus a trainer_token pref.
        server.addUser("Ivy Jones", email, "secret1");
        PreferenceConnector.writeBoolean("user_looggedin", true, app);
        PreferenceConnector.writeString("token", server.tokenFor(email), app);
        PreferenceConnector.writeString("user_email", email, app);
        PreferenceConnector.writeString("trainer_token", "YOUR_TRAINER_TOKEN", app);
        return email;
    }

    private static void click(View v) {
        v.performClick();
        // Idling runs the click's posted work, and lets the next click be accepted, before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last screen the activity started, or null. */
    private static String lastStarted(Activity a) {
        String last = null;
        // Takes every recorded start off the queue, so a later call sees only activities started
        // after this one.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            last = i.getComponent().getClassName();
        }
        return last;
    }

    private static String profile(String email, String key) {
        JsonObject p = server.user(email).getAsJsonObject("profile");
        // Returns null when the server profile lacks the key, so an unset field is distinguishable
        // from an empty one.
        return p.has(key) ? p.get(key).getAsString() : null;
    }

    /** Billing has answered once the owned-subscription check wrote subscriptionType. */
    private void waitForBilling(final Activity a) throws Exception {
        // The pref is read with the default "unset", so any other value means the
        // owned-subscription check has finished.
        waitFor(() -> !"unset".equals(PreferenceConnector.readString("subscriptionType", "unset", a)));
    }

    @Test
    public void introPagesSwitchSkipToDoneAndLeadToSubscription() {
        IntroActivity a = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Button skipDone = a.findViewById(R.id.button_skip_done);
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The button reads DONE on page 4 and SKIP again on page 2, so its text follows the page
        // in both directions.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DONE", skipDone.getText().toString());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SKIP", skipDone.getText().toString());
        // Even as SKIP, the button leads to the subscription screen.
        click(skipDone);
        assertEquals(SubscriptionActivity.class.getName(), lastStarted(a));
    }

    @Test
    public void welcomeShowsTheNameAndNextFollowsTheOwnedSubscription() throws Exception {
        PreferenceConnector.writeString("username", "Kim", app);
        WelcomeActivity unpaid = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Kim", ((TextView) unpaid.findViewById(R.id.username)).getText().toString());
        // Next is pressed only after billing answers, because where it leads depends on what is
        // owned.
        waitForBilling(unpaid);
        click(unpaid.findViewById(R.id.next_btn));
        assertEquals(SubscriptionActivity.class.getName(), lastStarted(unpaid));

        String sku = app.getString(R.string.monthly_product);
        billing.own(sku);
        // Resets the pref to the default so the wait below sees the second screen's own billing
        // answer rather than the first one's.
        PreferenceConnector.writeString("subscriptionType", "unset", app);
        WelcomeActivity paid = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits until the owned SKU itself is written, which makes Next route to program choice.
        waitFor(() -> sku.equals(PreferenceConnector.readString("subscriptionType", "", paid)));
        click(paid.findViewById(R.id.next_btn));
        assertEquals(SelectProgramActivity.class.getName(), lastStarted(paid));
    }

    @Test
    public void unpaidPurchaseStaysOnSubscription() throws Exception {
        String email = signedIn("unpaid@example.com");
        ActivityController<SubscriptionActivity> c = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        SubscriptionActivity a = c.get();
        waitForBilling(a);
        click(a.findViewById(R.id.linear_monthly));
        // Gives any answer to the purchase time to arrive before the looper is idled; after that,
        // no screen may have started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lastStarted(a));
        // The server profile still holds plan 0, and the screen pref stays on subscription.
        assertEquals("0", profile(email, "subscribed_plan"));
        assertEquals("subscription_screen", PreferenceConnector.readString("screenName", "", a));
        c.destroy(); // leaves the app-wide EventBus
    }

    @Test
    public void ownedSubscriptionIsSavedOnTheServerThenChooseProgram() throws Exception {
        String email = signedIn("owned@example.com");
        String sku = app.getString(R.string.monthly_new_product);
        billing.own(sku);
        ActivityController<SubscriptionActivity> c = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        final SubscriptionActivity a = c.get();
        // The tick appearing shows that billing reported the owned monthly SKU.
        waitFor(() -> a.findViewById(R.id.image_tick_monthly).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.linear_monthly));
        // peek leaves the intent queued, so lastStarted below still finds it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SelectProgramActivity.class.getName(), lastStarted(a));
        // The profile records subscribed_plan 1 and the SKU as the plan name.
        assertEquals("1", profile(email, "subscribed_plan"));
        assertEquals(sku, profile(email, "subscription_plan_name"));
        c.destroy();
    }

    @Test
    public void choosingTheFirstProgramSavesItFetchesTheWorkoutsAndOpensHome() throws Exception {
        String email = signedIn("program@example.com");
        final SelectProgramActivity a = Robolectric.buildActivity(SelectProgramActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.select_program_recycler);
        // The program list loads from the server, so its rows exist only after the answer arrives
        // and the list has laid them out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("Curvy Basics", ((TextView) list.getChildAt(0).findViewById(R.id.workout_name_tv)).getText().toString());
        click(list.getChildAt(0));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), lastStarted(a));
        // Choosing saves the plan key on the server, and the plan name and a schedule holding its
        // workout day ids in prefs.
        assertEquals("plan_curvy_basics", profile(email, "active_plan_key"));
        assertEquals("Curvy Basics", PreferenceConnector.readString("planName", "", a));
        assertTrue(PreferenceConnector.readString("my_schedule", "", a).contains("wd_basics_1"));
    }

    /** Nothing in the app opens this screen; opened directly, an answer is saved on the server. */
    @Test
    public void howActiveSavesTheFitnessLevel() throws Exception {
        String email = signedIn("active@example.com");
        final HowActiveActivity a = Robolectric.buildActivity(HowActiveActivity.class).setup().get();
        Button inShape = a.findViewById(R.id.in_shape_btn);
        click(inShape);
        // The screen finishes after the save, which is what the wait polls for.
        waitFor(a::isFinishing);
        // The saved fitness level is the button's own label text.
        assertEquals(inShape.getText().toString(), profile(email, "fitness_level"));
    }
}
