/*
 * Drives Home's Manage program flow, the new-challenge popup and the feed's challenge card end to
 * end against the fake server. signIn seeds the server profile and the local preferences the app
 * reads at start. openManageProgram opens the drawer entry and lays out the plan list, and
 * pickAndNext selects a plan by its shown name and returns the dialog that opens. startedSoFar
 * drains every started intent into the shared started list, and startedIntent searches it. Tests
 * clear that list between phases so intents from an earlier step can't satisfy a later check.
 * Outcomes are read from the server's stored profile and posts and from preferences.
 */
package com.zenromex.CurvyCut.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.ChallangeActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.activity.NotificationNewChallengeDialogActivity;
import com.zenromex.CurvyCut.new_features.view.dialog.ChangeWorkoutPlanDialog;
import com.zenromex.CurvyCut.new_features.view.dialog.Restart_planDialog;
import com.zenromex.CurvyCut.new_features.view.fragment.ChangeWorkoutPlanFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Manage program from Home's drawer (restart or change, challenge paid or unpaid), the
 * challenge popup that Home asks for once per start, and the community feed's challenge card.
 */
public class ManageProgramTest extends AppTestBase {

    /**
     * Plan keys as stored in the profile's active_plan_key and in savedData_ keys; the SKU is what
     * the server marks as paid.
     */
    private static final String BASICS = "plan_curvy_basics";
    private static final String CHALLENGE = "plan_7_day_challenge";
    private static final String CHALLENGE_SKU = "challenge_7_day";

    /**
     * Set by startHome; tests pass it to startedSoFar to read what Home launched.
     */
    private HomeActivity home;
    /**
     * Needed because getNextStartedActivity consumes each intent, so a later lookup could
     * otherwise miss one drained by an earlier wait.
     */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Sends raw JSON to the fake server without going through the app, so test data is set before
     * the screens load it.
     */
    private static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the request complete; HttpURLConnection throws here on an
        // error status, which fails the test.
        c.getInputStream().close();
    }

    /** A subscribed user logged in as sign-in leaves the phone (user and trainer tokens), on the given plan. */
    private void signIn(String email, String plan) throws Exception {
        // Marks the user subscribed on the server and owns the monthly product in billing, so Home
        // treats the account as paid.
        loggedInUser(email);
        server.markSubscribed(email);
        billing.own(app.getString(R.string.monthly_product));
        // Copies the server's token, user id and trainer id into the same preference keys the app
        // reads on start, so no login screen is needed.
        String token = server.tokenFor(email);
        JsonObject user = server.user(email);
        PreferenceConnector.writeString("token", token, app);
        PreferenceConnector.writeString("user_id", user.get("_id").getAsString(), app);
        PreferenceConnector.writeString("trainerId", user.get("trainer_id").getAsString(), app);
        PreferenceConnector.writeString("trainer_token", Urls.TRAINER_TOKEN, app);
        // The start date is today, and the active plan key is written locally to match the profile
        // posted below.
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
        Utility.writeActivePlanKey(plan, app);
        ((CurvyAndCutApplication) app).setNotificationApiCallCheck(0);
        // the plan on the server, with one workout done
        post("/api/user/profile", "{\"token\":\"" + token + "\",\"profile\":{\"active_plan_key\":\"" + plan
                + "\",\"savedData_" + plan + "\":\"[{\\\"_id\\\":\\\"d1\\\",\\\"workoutComplete\\\":\\\"Yes\\\"}]\"}}");
    }

    private HomeActivity startHome() {
        // setup runs the activity through create, start and resume; idling the main looper then
        // runs work those steps posted.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Collects what the activity started so far; true once one of the class was started. */
    private boolean startedSoFar(Activity from, Class<?> target) {
        Intent i;
        // Drains every intent queued so far into started, because each can be read from the shadow
        // only once.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            started.add(i);
        }
        return startedIntent(target) != null;
    }

    private Intent startedIntent(Class<?> target) {
        for (Intent i : started) {
            // Implicit intents have no component and are skipped instead of throwing.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Home's drawer, "Manage program", with the plans listed. */
    private ChangeWorkoutPlanFragment openManageProgram(String email, String plan) throws Exception {
        signIn(email, plan);
        startHome();
        RecyclerView drawer = home.findViewById(R.id.list);
        // A fixed layout makes the RecyclerView bind rows without a window; adapter position 6 is
        // the Manage program entry.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 3000);
        drawer.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangeWorkoutPlanFragment f = (ChangeWorkoutPlanFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        final RecyclerView list = f.getView().findViewById(R.id.choose_program_recyclerviewer);
        // The plan list loads asynchronously, so the wait holds until its adapter has items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // A tall layout binds every plan row as a child, since pickAndNext scans only laid-out
        // children.
        list.layout(0, 0, 1000, 5000);
        return f;
    }

    /** Taps the plan's picture, then Next; returns the dialog that opened. */
    private Dialog pickAndNext(ChangeWorkoutPlanFragment f, String label) {
        RecyclerView list = f.getView().findViewById(R.id.choose_program_recyclerviewer);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches on the name shown in the row, not on the plan key.
            if (label.equals(((TextView) row.findViewById(R.id.workout_name_tv)).getText().toString())) {
                row.findViewById(R.id.chooose_program_image).performClick();
                f.getView().findViewById(R.id.next_btn).performClick();
                // The Next tap opens its dialog synchronously, so the latest dialog is the one it
                // opened.
                return ShadowDialog.getLatestDialog();
            }
        }
        // Reached only when no laid-out row shows that name.
        throw new AssertionError("no plan " + label);
    }

    private String profile(String email, String key) {
        JsonObject p = server.user(email).getAsJsonObject("profile");
        // Returns null for an absent key, so a cleared value ("") stays distinguishable from a
        // missing one.
        return p.has(key) ? p.get(key).getAsString() : null;
    }

    @Test
    public void restartingTheCurrentPlanClearsItsProgressAndGoesHome() throws Exception {
        ChangeWorkoutPlanFragment f = openManageProgram("restart@example.com", BASICS);
        // Picking the plan already active opens the restart dialog; another plan opens
        // ChangeWorkoutPlanDialog instead.
        Dialog d = pickAndNext(f, "Curvy Basics");
        assertTrue(d instanceof Restart_planDialog);
        d.findViewById(R.id.change_plan_dialog_done).performClick();
        waitFor(() -> startedSoFar(home, HomeActivity.class));
        // Restart empties the plan's saved progress, which signIn had set to one completed
        // workout, but keeps the plan active.
        assertEquals("", profile("restart@example.com", "savedData_" + BASICS));
        assertEquals(BASICS, profile("restart@example.com", "active_plan_key"));
        // The cached schedule is rebuilt for the same plan id.
        assertTrue(PreferenceConnector.readString("my_schedule", "", app).contains("\"_id\":\"" + BASICS + "\""));
    }

    @Test
    public void changingToAnotherPlanSavesItAndShowsItsSchedule() throws Exception {
        ChangeWorkoutPlanFragment f = openManageProgram("change@example.com", CHALLENGE);
        Dialog d = pickAndNext(f, "Curvy Basics");
        assertTrue(d instanceof ChangeWorkoutPlanDialog);
        d.findViewById(R.id.change_plan_dialog_done).performClick();
        waitFor(() -> startedSoFar(home, HomeActivity.class));
        assertEquals(BASICS, profile("change@example.com", "active_plan_key"));
        // Both the server profile and the local key switch to the new plan.
        assertEquals(BASICS, Utility.getActivePlanKey(app));
        // the new Home shows the new plan's days
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class, startedIntent(HomeActivity.class)).setup().get();
        ViewPager pager = next.findViewById(R.id.schedulePager);
        // The new schedule's adapter is awaited until it holds three days.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        List<String> days = new ArrayList<>();
        // Only the pager's created child pages are read, and one of them must show "Lower Body
        // Burn".
        for (int i = 0; i < pager.getChildCount(); i++) {
            days.add(((TextView) pager.getChildAt(i).findViewById(R.id.workoutName)).getText().toString());
        }
        assertTrue(days.toString(), days.contains("Lower Body Burn"));
    }

    @Test
    public void anUnpaidChallengeOpensTheChallengeScreenAndKeepsThePlan() throws Exception {
        ChangeWorkoutPlanFragment f = openManageProgram("planunpaid@example.com", BASICS);
        // An unpaid challenge doesn't switch plans; it starts ChallangeActivity with the plan's
        // display name.
        pickAndNext(f, "7 Day Booty Challenge").findViewById(R.id.change_plan_dialog_done).performClick();
        waitFor(() -> startedSoFar(home, ChallangeActivity.class));
        assertEquals("7 Day Booty Challenge", startedIntent(ChallangeActivity.class).getStringExtra(AppConstants.PLAN_NAME));
        assertEquals(BASICS, profile("planunpaid@example.com", "active_plan_key"));
        // ActivePlanName stays unset because no plan change happened.
        assertEquals("", PreferenceConnector.readString(PreferenceConnector.ActivePlanName, "", app));
    }

    @Test
    public void aPaidChallengeBecomesThePlan() throws Exception {
        // Payment is marked on the server before Home loads, so the pick finds the challenge
        // already bought.
        server.markChallengePaid("planpaid@example.com", CHALLENGE_SKU);
        ChangeWorkoutPlanFragment f = openManageProgram("planpaid@example.com", BASICS);
        pickAndNext(f, "7 Day Booty Challenge").findViewById(R.id.change_plan_dialog_done).performClick();
        waitFor(() -> startedSoFar(home, HomeActivity.class));
        assertEquals(CHALLENGE, profile("planpaid@example.com", "active_plan_key"));
        assertTrue(PreferenceConnector.readString("my_schedule", "", app).contains("\"_id\":\"" + CHALLENGE + "\""));
        // A paid pick also sets the local challenge flag.
        assertTrue(PreferenceConnector.readBoolean("challenge", false, app));
    }

    @Test
    public void homeShowsANewChallengeOnceAndForwardsToTheChallengeScreen() throws Exception {
        signIn("popup@example.com", BASICS);
        startHome();
        // signIn reset the notification check to 0, so this first Home start asks the server and
        // opens the popup for the challenge plan.
        waitFor(() -> startedSoFar(home, NotificationNewChallengeDialogActivity.class));
        Intent popup = startedIntent(NotificationNewChallengeDialogActivity.class);
        assertEquals(CHALLENGE, popup.getStringExtra("popup_plan_id"));

        NotificationNewChallengeDialogActivity forwarder = Robolectric.buildActivity(NotificationNewChallengeDialogActivity.class, popup).setup().get();
        // The popup activity forwards during setup, so no wait is needed before checking.
        assertTrue(startedSoFar(forwarder, ChallangeActivity.class));
        Intent next = startedIntent(ChallangeActivity.class);
        ChallangeActivity screen = Robolectric.buildActivity(ChallangeActivity.class, next).setup().get();
        assertEquals("7 Day Booty Challenge", ((TextView) screen.findViewById(R.id.label_tv)).getText().toString());
        // The challenge screen shows the plan's name and a one-week length.
        assertEquals("1 Weeks", ((TextView) screen.findViewById(R.id.week_tv)).getText().toString());

        // the next app start: the notice was marked seen, so no popup
        started.clear();
        ((CurvyAndCutApplication) app).setNotificationApiCallCheck(0);
        startHome();
        // The check flag reaching 1 shows the notification call finished; the sleep and idle give
        // any late popup start time to happen before asserting none.
        waitFor(() -> ((CurvyAndCutApplication) app).getNotificationApiCallCheck() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(startedSoFar(home, NotificationNewChallengeDialogActivity.class));
    }

    /** Follows the popup activity that the screen started on to the challenge screen it forwards to. */
    private ChallangeActivity challengeScreenOpenedFrom(Activity from) throws Exception {
        waitFor(() -> startedSoFar(from, NotificationNewChallengeDialogActivity.class));
        // The popup activity is built from the captured intent, and the intent it starts next is
        // the challenge screen's.
        Intent forwarded = shadowOf(Robolectric.buildActivity(NotificationNewChallengeDialogActivity.class,
                startedIntent(NotificationNewChallengeDialogActivity.class)).setup().get()).getNextStartedActivity();
        // Cleared so the caller's later checks see only what the challenge screen starts.
        started.clear();
        return Robolectric.buildActivity(ChallangeActivity.class, forwarded).setup().get();
    }

    /** Home's community button opens the feed (tab_check ""); returns the friend's challenge card. */
    private View challengeCardInTheFeed() throws Exception {
        // Opens the feed the way Home's community button does, with an empty tab_check.
        CommunityHomeTabActivity feed = Robolectric.buildActivity(CommunityHomeTabActivity.class,
                new Intent(app, CommunityHomeTabActivity.class).putExtra("tab_check", "")).setup().get();
        RecyclerView list = feed.findViewById(R.id.follower_recycv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The card is the only row holding the join/share text view, which identifies it.
            if (list.getChildAt(i).findViewById(R.id.user_name_joined_tv) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no challenge card");
    }

    @Test
    public void theFeedsChallengeCardOpensTheChallengeAndOnceJoinedSharesIt() throws Exception {
        // A friend's challenge_plan post puts a challenge card into the feed.
        server.addUser("Friend", "cardfriend@example.com", "secret1");
        server.addPost("cardfriend@example.com", "challenge_plan", "");
        signIn("card@example.com", BASICS);
        server.markChallengePaid("card@example.com", CHALLENGE_SKU);
        View card = challengeCardInTheFeed();
        assertEquals("7 Day Booty Challenge", ((TextView) card.findViewById(R.id.challenge_name_tv)).getText().toString());
        card.findViewById(R.id.user_name_joined_tv).performClick();
        // The card's context is the feed activity, which is where the popup start is recorded.
        final ChallangeActivity screen = challengeScreenOpenedFrom((Activity) card.getContext());
        assertEquals("1 Weeks", ((TextView) screen.findViewById(R.id.week_tv)).getText().toString());

        // joining the bought challenge posts it and opens Home's invite page
        int before = server.posts().size();
        // OK on a bought challenge posts it, makes it the active plan and opens Home with invite
        // set.
        screen.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> startedSoFar(screen, HomeActivity.class));
        assertEquals("true", startedIntent(HomeActivity.class).getStringExtra("invite"));
        // The first post must be the challenge_plan entry carrying the challenge id, and the count
        // grows by exactly one.
        JsonObject post = server.posts().get(0);
        assertEquals(before + 1, server.posts().size());
        assertEquals("challenge_plan", post.get("type").getAsString());
        assertEquals(CHALLENGE, post.getAsJsonObject("challenge_info").get("_id").getAsString());
        assertEquals(CHALLENGE, profile("card@example.com", "active_plan_key"));

        // now joined, the card offers Share! instead, which opens Home's invite page
        started.clear();
        // A fresh feed is built so the card reflects the joined state.
        card = challengeCardInTheFeed();
        TextView share = card.findViewById(R.id.user_name_joined_tv);
        assertEquals("Share!", share.getText().toString());
        share.performClick();
        assertTrue(startedSoFar((Activity) card.getContext(), HomeActivity.class));
        assertEquals("true", startedIntent(HomeActivity.class).getStringExtra("invite"));
        // Share goes straight to Home, skipping the popup activity.
        assertNull(startedIntent(NotificationNewChallengeDialogActivity.class));
    }

    @Test
    public void joiningAnUnpaidChallengeChangesNothing() throws Exception {
        signIn("joinunpaid@example.com", BASICS);
        final ChallangeActivity screen = challengeScreenOpenedFrom(startHome());
        int before = server.posts().size();
        screen.findViewById(R.id.ok_btn).performClick();
        // Waits for any progress dialog to close; the sleep and idle let a late Home start surface
        // before asserting none.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(startedSoFar(screen, HomeActivity.class));
        // No post is added and the plan stays put, since this challenge was never paid.
        assertEquals(before, server.posts().size());
        assertEquals(BASICS, profile("joinunpaid@example.com", "active_plan_key"));
    }
}
