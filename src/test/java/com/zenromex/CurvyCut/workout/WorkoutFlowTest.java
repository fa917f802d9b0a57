/*
 * Drives the app's workout screens end to end under Robolectric, against the base class's test
 * server, Realm and preferences. Helpers sign a user in, store the plan's days in Realm, select
 * one day on the application singleton, then open screens through their full lifecycle and idle
 * the main looper. A screen the workout starts (rest timer, circuit done, cardio) is opened from
 * the intent it was started with, and its result is handed back through returnResult, as a real
 * result would return. Tests call selectDay before opening any workout screen. State lives on in
 * static flags such as the mute flags, so tests that set them also clear them.
 */
package com.zenromex.CurvyCut.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.BoothCampTourActivity;
import com.zenromex.CurvyCut.activities.BoothCampWorkActivity;
import com.zenromex.CurvyCut.activities.CardioActivity;
import com.zenromex.CurvyCut.activities.CompletedActivity;
import com.zenromex.CurvyCut.activities.FullScreenActivity;
import com.zenromex.CurvyCut.activities.FullscreenFragmentActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.MoreFromShawnActivity;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.activities.RestTimerActivity1;
import com.zenromex.CurvyCut.activities.ShowCompletedActivity;
import com.zenromex.CurvyCut.activities.VideoViewActivity;
import com.zenromex.CurvyCut.activities.WorkoutActivity;
import com.zenromex.CurvyCut.apphelper.ApiClient;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.MySchedule;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import io.realm.Realm;

/**
 * A workout day of the served plan from the schedule's Start to done (overview, workout pages,
 * rests, circuit ends, cardio, the completed day), and the video screens.
 */
public class WorkoutFlowTest extends AppTestBase {

    /**
     * Key of the served plan; it is stored as the active plan, used to fetch the plan, and ends
     * the server profile keys the tests read (savedFavorites_, savedData_,
     * latest_workout_summary_).
     */
    private static final String PLAN = "plan_curvy_basics";

    /** A signed-in subscriber on the plan, as sign-in and the plan choice leave it. */
    private void signIn(String email) {
        loggedInUser(email);
        server.markSubscribed(email);
        Utility.writeActivePlanKey(PLAN, app);
        // Stores today's date, in the format Utility.getCurrentDateUS returns, as the plan's start
        // date.
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
    }

    /**
     * The plan's days in Realm (as the schedule stores them) and day {@code index} of the served
     * plan selected, as the schedule's Start leaves them.
     */
    private void selectDay(String email, int index) throws Exception {
        signIn(email);
        // Fetches the plan through the app's own API client, synchronously with execute(), so the
        // test works from the JSON the server serves; the "22" argument is passed as it stands.
        String json = ApiClient.getInstance().getApiService().getWorkoutPlan(PLAN, Urls.TRAINER_TOKEN, "22").execute().body().string();
        MySchedule schedule = new Gson().fromJson(json, MySchedule.class);
        // One transaction clears every completion row so rows from an earlier test cannot leak in,
        // then adds one row per day keyed by the day's _id and marked "No"; tests later find these
        // rows by id, e.g. wd_basics_3 after selecting index 2.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(WorkoutCompletedData.class);
            for (WorkoutDays d : schedule.getPlan().getWorkoutdays()) {
                realm.createObject(WorkoutCompletedData.class, d.get_id()).setWorkoutComplete("No");
            }
        });
        // Marks the coach mark as already seen so the workout screen opens straight on the first
        // exercise; the coach mark test sets it back to false.
        CurvyAndCutApplication.getInstance().getPreferencesUtil().savePreferencesBoolean(WorkoutActivity.WORKOUT_COACHMARK_KEY, true);
        // The index is zero-based into the served days; an index past the end throws here, before
        // any screen opens.
        CurvyAndCutApplication.getInstance().setSelectedWorkout(schedule.getPlan().getWorkoutdays().get(index));
    }

    /**
     * Runs only the tasks already due on the main looper and does not move the clock, so delayed
     * timer ticks stay queued until a test calls idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started, which must be of the given type. */
    private static Intent started(Activity from, Class<?> type) {
        // Each call pops one intent off the started queue; when nothing was started it returns
        // null and the next line throws instead of failing the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the activity one step at a time so the video's duration can be set between create and
     * start, where code running on start or resume can read it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        View video = controller.get().findViewById(R.id.video_area);
        if (video != null) {
            // the served clip's length, as a prepared player reports it
            shadowOf((VideoView) video).setDuration(60000);
        }
        // postCreate gets null since there is no saved state; visible() attaches the window so
        // views are laid out, and idle() then runs work posted during startup.
        controller.start().postCreate(null).resume().visible();
        idle();
        return controller.get();
    }

    /** Overview's Start, and the workout screen it opens. */
    private WorkoutActivity startFromOverview() {
        // The overview reads the day that selectDay put on the application.
        OverviewActivity overview = open(OverviewActivity.class, new Intent());
        click(overview, R.id.start_workout_btn);
        // The workout screen is opened with the exact intent Start produced, so it gets the same
        // extras the app would pass.
        return open(WorkoutActivity.class, shadowOf(overview).getNextStartedActivity());
    }

    /** Hands the finished child's result back to the workout screen. */
    private static void returnResult(WorkoutActivity workout, Intent request, Activity child) {
        // A result exists only after the child calls finish(), so this is asserted first.
        assertTrue(child.isFinishing());
        // receiveResult looks up the request code the workout used for that intent and calls its
        // onActivityResult with the child's code and data.
        shadowOf(workout).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The exercise page shown (each circuit's pages are the pager's children in order). */
    private static View page(WorkoutActivity workout) {
        ViewPager pager = workout.findViewById(R.id.video_pager);
        // Valid only while the pager's child index matches the page position, which holds for
        // these pages.
        return pager.getChildAt(pager.getCurrentItem());
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // not found.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the activity's own window only, not dialog windows.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String header(WorkoutActivity workout) {
        return text(workout, R.id.headerText_ex_name);
    }

    private static void forward(WorkoutActivity workout) {
        // Idling after the tap lets the page change, and any screen it starts, finish before the
        // test looks.
        page(workout).findViewById(R.id.forward_icon).performClick();
        idle();
    }

    private static SimpleExoPlayer player(View page) {
        // The cast holds because the page's PlayerView is given a SimpleExoPlayer.
        return (SimpleExoPlayer) ((PlayerView) page.findViewById(R.id.simplaExoPlayerview)).getPlayer();
    }

    private static String playing(View page) {
        // Throws if no media item is loaded.
        return player(page).getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * so spacing matters, e.g. "Circuit 2  " with its two trailing spaces.
     */
    private static View findText(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findText((ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The tall screen lets the lists inflate enough rows for findText to reach the ones the test
     * needs, since it sees only inflated views.
     */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void scheduleStartOpensTheOverviewWhichListsTheDayPreviewsAnExerciseAndStartsTheWorkout() throws Exception {
        signIn("wo-overview@example.com");
        // Marks the monthly product as owned before Home opens.
        billing.own(app.getString(R.string.monthly_product));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = open(HomeActivity.class, new Intent());
        ViewPager schedule = home.findViewById(R.id.schedulePager);
        // The schedule fills in asynchronously, so this polls until the adapter is set and the
        // day's tile is inflated.
        waitFor(() -> schedule.getAdapter() != null && findText(schedule, "Lower Body Burn") != null);
        // Taps every inflated tile that shows the day; if several did, several intents are queued
        // and getNextStartedActivity takes the first.
        for (int i = 0; i < schedule.getChildCount(); i++) {
            if (findText((ViewGroup) schedule.getChildAt(i), "Lower Body Burn") != null) {
                schedule.getChildAt(i).findViewById(R.id.button_start_workout).performClick();
            }
        }
        OverviewActivity overview = open(OverviewActivity.class, shadowOf(home).getNextStartedActivity());

        assertEquals("Lower Body Burn", text(overview, R.id.workout_name));
        ExpandableListView circuits = overview.findViewById(R.id.circuit_list);
        assertNotNull(findText(circuits, "Circuit 2  "));
        assertNotNull(findText(circuits, "Jumping Jacks"));
        RecyclerView equipment = overview.findViewById(R.id.equipment_list);
        // Three equipment items for this day as served.
        assertEquals(3, equipment.getAdapter().getItemCount());

        View row = findText(circuits, "Squats");
        // Climbs from the label to the row container with the click handler; it throws if no
        // ancestor has that id.
        while (row.getId() != R.id.root_linear) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent preview = started(overview, VideoViewActivity.class);
        // The preview gets the full URL built from the server's base URL.
        assertEquals(server.baseUrl() + "/uploads/workouts/video.mp4", preview.getStringExtra("video_path"));
        assertEquals("Squats", preview.getStringExtra("ex_name"));

        click(overview, R.id.start_workout_btn);
        Intent start = started(overview, WorkoutActivity.class);
        // The default is true, so a missing extra fails this check just like a wrong value.
        assertFalse(start.getBooleanExtra("sample_workout", true));
    }

    @Test
    public void workoutPageShowsTheExerciseWithItsRepsSetsVideoTipAndEquipment() throws Exception {
        selectDay("wo-page@example.com", 0);
        WorkoutActivity workout = startFromOverview();
        View page = page(workout);

        assertEquals("Squats", header(workout));
        assertEquals("12", text(page, R.id.tv_timer_reps));
        // A reps exercise hides the countdown.
        assertEquals(View.GONE, page.findViewById(R.id.tv_timer_ex).getVisibility());
        assertEquals("1", text(page, R.id.tv_exercise_sets));
        // Current set "1" out of a total shown as "/2".
        assertEquals("/2", text(page, R.id.tv_total_sets));
        assertEquals("UP NEXT: Plank Hold", text(page, R.id.upnext_tv));
        assertEquals(server.baseUrl() + "/uploads/workouts/video.mp4", playing(page));
        // Playback starts without a tap.
        assertTrue(player(page).getPlayWhenReady());

        View tips = workout.findViewById(R.id.bottomView);
        assertEquals(View.GONE, tips.getVisibility());
        // The same icon both opens and closes the tips panel.
        click(workout, R.id.bottomIcon);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("Push through your heels.", text(tips, R.id.tipsText));
        click(workout, R.id.bottomIcon);
        assertEquals(View.GONE, tips.getVisibility());

        click(workout, R.id.iv_dumbbell_image);
        // The equipment list is shown in a dialog, so it is read from the latest dialog, not the
        // activity.
        ListView equipment = ShadowDialog.getLatestDialog().findViewById(R.id.eq_list);
        assertEquals("Yoga Mat", equipment.getAdapter().getItem(0));
    }

    @Test
    public void workoutControlsPlayTheAlternateMuteAndGoFullscreen() throws Exception {
        selectDay("wo-controls@example.com", 0);
        WorkoutActivity workout = startFromOverview();
        View page = page(workout);

        // The main video is labelled as the suggested one.
        assertEquals("SUGGESTED", text(page, R.id.textView_ex_label1));
        // Switching between the alternate and the main video changes the media item on the same
        // player.
        page.findViewById(R.id.rl_alt_workout).performClick();
        assertEquals(server.baseUrl() + "/uploads/alternates/video.mp4", playing(page));
        page.findViewById(R.id.rl_main_workout).performClick();
        assertEquals(server.baseUrl() + "/uploads/workouts/video.mp4", playing(page));

        page.findViewById(R.id.volume_icon).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.mute_icon).getVisibility());
        // Muting sets the player volume to 0 and a flag on the application that other pages read.
        assertEquals(0f, player(page).getVolume(), 0f);
        assertTrue(CurvyAndCutApplication.isVideoMuted());
        page.findViewById(R.id.mute_icon).performClick();
        assertEquals(1f, player(page).getVolume(), 0f);
        // Unmuting before the end leaves the shared flag cleared for later tests.
        assertFalse(CurvyAndCutApplication.isVideoMuted());

        page.findViewById(R.id.fullscreen_btn).performClick();
        // Fullscreen asks for landscape and hides the top bar.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, workout.getRequestedOrientation());
        assertEquals(View.GONE, workout.findViewById(R.id.topbarLayout).getVisibility());
        // The display does not turn by itself in the test, so it is turned here before exiting, as
        // a device would be.
        shadowOf(workout.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        page.findViewById(R.id.exit_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, workout.getRequestedOrientation());
        assertEquals(View.VISIBLE, workout.findViewById(R.id.topbarLayout).getVisibility());
    }

    @Test
    public void favouriteIsStoredUploadedShownAgainAndCanBeUndone() throws Exception {
        String email = "wo-fav@example.com";
        selectDay(email, 0);
        WorkoutActivity workout = startFromOverview();
        click(workout, R.id.nonfav_button);
        assertEquals(View.VISIBLE, workout.findViewById(R.id.fav_button).getVisibility());
        // The Realm row for the day is flagged right away, before any upload.
        assertTrue(storedDay("wd_basics_1").isFavourtie());
        // The upload is asynchronous; the profile's favourites entry for the plan becomes the
        // string [0], and [] once undone.
        waitFor(() -> "[0]".equals(profileString(email, "savedFavorites_" + PLAN)));

        // A second workout screen for the same day reads the stored favourite and shows the filled
        // icon.
        WorkoutActivity again = startFromOverview();
        assertEquals(View.VISIBLE, again.findViewById(R.id.fav_button).getVisibility());
        click(again, R.id.fav_button);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nonfav_button).getVisibility());
        assertFalse(storedDay("wd_basics_1").isFavourtie());
        waitFor(() -> "[]".equals(profileString(email, "savedFavorites_" + PLAN)));
    }

    @Test
    public void backPressDialogGoesToThePreviousExerciseOrEndsTheWorkout() throws Exception {
        selectDay("wo-back@example.com", 0);
        WorkoutActivity workout = startFromOverview();
        forward(workout);
        assertEquals("Plank Hold", header(workout));

        // The previous-exercise choice goes back one page, from Plank Hold to Squats.
        backDialog(workout).getView().findViewById(R.id.one_by_one_back_btn).performClick();
        idle();
        assertEquals("Squats", header(workout));

        // the screen recreated (turned) with the dialog open: the restored dialog closes, as its
        // choices were bound to the old screen
        DialogFragment open = backDialog(workout);
        Bundle saved = new Bundle();
        // performSaveInstanceState is hidden on Activity, so it is called by reflection to fill
        // the bundle with the screen's state, including the open dialog fragment.
        ReflectionHelpers.callInstanceMethod(Activity.class, workout, "performSaveInstanceState",
                ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        // A new screen built from the same intent and restored from that bundle stands in for the
        // turned one.
        WorkoutActivity turned = Robolectric.buildActivity(WorkoutActivity.class, workout.getIntent()).setup(saved).get();
        idle();
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("FullScreenDialog"));
        // The old screen's fragment manager still counts its state as saved, and dismissing then
        // would throw a state-loss error; this clears that mark first.
        workout.onStateNotSaved();
        open.dismiss();
        idle();

        // A fresh dialog on the old screen; ending the workout finishes it.
        backDialog(workout).getView().findViewById(R.id.end_your_workout_btn).performClick();
        assertTrue(workout.isFinishing());
    }

    @Test
    public void aCircuitRunsItsExercisesThenRestsRepeatsItsSetAndEnds() throws Exception {
        selectDay("wo-order@example.com", 0);
        WorkoutActivity workout = startFromOverview();
        assertEquals("Squats", header(workout));
        forward(workout);
        assertEquals("Plank Hold", header(workout));
        // Forward past the circuit's last exercise starts the rest timer instead of another page.
        forward(workout);

        Intent rest = started(workout, RestTimerActivity1.class);
        // The rest length is passed as the string "30", with the circuit's name.
        assertEquals("30", rest.getStringExtra("time"));
        assertEquals("Circuit 1", rest.getStringExtra("selected_circuit_name"));
        RestTimerActivity1 timer = open(RestTimerActivity1.class, rest);
        // Next on the timer finishes it, and the result brings the workout back to the circuit's
        // first exercise on set 2.
        click(timer, R.id.rest_next_btn);
        returnResult(workout, rest, timer);

        assertEquals("Squats", header(workout));
        assertEquals("2", text(page(workout), R.id.tv_exercise_sets));
        forward(workout);
        // Two forwards through set 2 complete both sets, so the circuit-done screen opens rather
        // than a rest.
        forward(workout);

        Intent done = started(workout, ShowCompletedActivity.class);
        ShowCompletedActivity circuitDone = open(ShowCompletedActivity.class, done);
        assertEquals("Circuit 1 is done!", text(circuitDone, R.id.circuit_name));
        assertEquals("up next : Reverse Lunges", text(circuitDone, R.id.nextcircuit));
        // Tapping anywhere on the screen continues to the next circuit, which starts again at set
        // 1.
        click(circuitDone, R.id.root);
        returnResult(workout, done, circuitDone);

        assertEquals("Reverse Lunges", header(workout));
        assertEquals("1", text(page(workout), R.id.tv_exercise_sets));
    }

    @Test
    public void aTimedExerciseCountsItsSecondsDown() throws Exception {
        selectDay("wo-timer@example.com", 0);
        WorkoutActivity workout = startFromOverview();
        // frames wait for the test's clock instead of moving it on as they are drawn
        ShadowChoreographer.setPaused(true);
        forward(workout);
        View page = page(workout);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_timer_ex).getVisibility());

        // After 20 s the countdown shows 00:10, then 10 s more shows done!, matching a 30-second
        // exercise counted down by the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("00:10", text(page, R.id.video_tv_timer_ex));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("done!", text(page, R.id.tv_timer_ex));
    }

    @Test
    public void restTimerCountsTheGapThenMovesOnAndBackGoesBack() {
        // Built directly here, not by the workout, with the same string extras the workout passes.
        Intent rest = new Intent(app, RestTimerActivity1.class)
                .putExtra("time", "30").putExtra("selected_circuit_name", "Circuit 1").putExtra("exname", "Squats");
        RestTimerActivity1 timer = open(RestTimerActivity1.class, rest);
        assertEquals("Up next : Squats", text(timer, R.id.rest_upnext_tv));
        // After 10 of the 30 seconds it reads 20 and the timer is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("20", text(timer, R.id.rest_timer_tv));
        assertFalse(timer.isFinishing());
        // The last 20 seconds end the gap; the timer finishes by itself with movement 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(timer.isFinishing());
        assertEquals(2, shadowOf(timer).getResultIntent().getIntExtra("movement", 0));

        // A second timer from the same intent; Back finishes it with RESULT_OK and movement 1.
        RestTimerActivity1 back = open(RestTimerActivity1.class, rest);
        click(back, R.id.backBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        assertEquals(1, shadowOf(back).getResultIntent().getIntExtra("movement", 0));
    }

    @Test
    public void skippingToTheCoolDownRunsCardioThenSavesAndUploadsTheDay() throws Exception {
        String email = "wo-complete@example.com";
        // Index 2 is the day that opens on Push Ups and is stored as wd_basics_3.
        selectDay(email, 2);
        WorkoutActivity workout = startFromOverview();
        assertEquals("Push Ups", header(workout));
        // Skipping the circuit goes straight to the circuit-done screen, which here offers the
        // cool-down.
        click(workout, R.id.skip_circuit);

        Intent done = shadowOf(workout).getNextStartedActivity();
        ShowCompletedActivity circuitDone = open(ShowCompletedActivity.class, done);
        assertEquals(View.VISIBLE, circuitDone.findViewById(R.id.cooldown_ll).getVisibility());
        // Choosing the cool-down returns to the workout, which then starts the cardio screen.
        click(circuitDone, R.id.cooldown_exercise_btn);
        returnResult(workout, done, circuitDone);

        Intent cardioIntent = started(workout, CardioActivity.class);
        CardioActivity cardio = open(CardioActivity.class, cardioIntent);
        assertEquals("Cool Down", text(cardio, R.id.cardio_circuit_name));
        // The cool-down starts at five minutes.
        assertEquals("05:00", text(cardio, R.id.cardio_timer_tv));
        assertEquals("Walk at an easy pace and breathe deeply.", text(cardio, R.id.cardio_desc));
        // Five minutes of clock run the countdown out; returnResult then checks that cardio
        // finished by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        returnResult(workout, cardioIntent, cardio);

        // The day is marked done in Realm once cardio's result comes back.
        assertEquals("Yes", storedDay("wd_basics_3").getWorkoutComplete());
        Intent end = started(workout, CompletedActivity.class);
        // the last circuit's end opens the completion once
        assertNull(shadowOf(workout).getNextStartedActivity());
        CompletedActivity completed = open(CompletedActivity.class, end);
        // The success dialog appears asynchronously after the completion screen opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        String saved = profileString(email, "savedData_" + PLAN);
        // The saved-data string is checked for both the day's id and its done mark; it is passed
        // as the message so a failure shows it.
        assertTrue(saved, saved.contains("\"_id\":\"wd_basics_3\"") && saved.contains("\"workoutComplete\":\"Yes\""));
        JsonObject summary = JsonParser.parseString(profileString(email, "latest_workout_summary_" + PLAN)).getAsJsonObject();
        assertEquals("Upper Body Sculpt", summary.get("lastWorkoutName").getAsString());
        assertEquals("3", summary.get("lastWorkoutDay").getAsString());
        // Strict parsing rejects out-of-range fields; parse and now both use the default zone, and
        // the two may differ by at most 120000 ms, two minutes.
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        time.setLenient(false);
        assertTrue(Math.abs(time.parse(summary.get("lastWorkoutTime").getAsString()).getTime() - System.currentTimeMillis()) < 120000);

        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("Great job, you finished Upper Body Sculpt.", ((TextView) success.findViewById(R.id.textView_message)).getText().toString());
        success.findViewById(R.id.image_alert_close).performClick();
        // Closing the dialog goes Home with the progress flag set.
        Intent home = started(completed, HomeActivity.class);
        assertTrue(home.getBooleanExtra("workout_progress", false));
        // One workout is counted for the week.
        assertEquals("1", PreferenceConnector.readString("no_of_days_week", "0", app));
        String userId = server.user(email).get("_id").getAsString();
        // Waits for the user's post to arrive, then counts so that a second upload for the same
        // user fails the test.
        waitFor(() -> server.posts().stream().anyMatch(p -> userId.equals(p.get("user_id").getAsString())));
        assertEquals(1, server.posts().stream().filter(p -> userId.equals(p.get("user_id").getAsString())).count());
    }

    @Test
    public void workoutCompleteOnTheCircuitDoneScreenSavesTheDayAndShowsTheSuccessDialog() throws Exception {
        String email = "wo-circuit-complete@example.com";
        selectDay(email, 2);
        // The circuit-done screen gets its extras directly here instead of from the workout
        // screen.
        Intent done = new Intent(app, ShowCompletedActivity.class)
                .putExtra("nextCircuit", "Walk").putExtra("circuitName", "Circuit 1").putExtra("next_circuitName", "Cool Down")
                .putExtra("circuitWeek", "1").putExtra("circuitDay", "3");
        ShowCompletedActivity circuitDone = open(ShowCompletedActivity.class, done);
        click(circuitDone, R.id.workout_complete);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        String saved = profileString(email, "savedData_" + PLAN);
        assertTrue(saved, saved.contains("\"_id\":\"wd_basics_3\"") && saved.contains("\"workoutComplete\":\"Yes\""));
        // The server's completed-workout count rises to 1 after the single completion.
        assertEquals(1, server.user(email).getAsJsonObject("profile").get("completed_workout").getAsInt());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_alert_close).performClick();
        assertTrue(started(circuitDone, HomeActivity.class).getBooleanExtra("workout_progress", false));
    }

    @Test
    public void theFirstWorkoutShowsItsCoachMarkThenStarts() throws Exception {
        selectDay("wo-coach@example.com", 0);
        // selectDay marked the coach mark as seen; this sets it back so it shows.
        CurvyAndCutApplication.getInstance().getPreferencesUtil().savePreferencesBoolean(WorkoutActivity.WORKOUT_COACHMARK_KEY, false);
        // setup() runs the whole lifecycle at once, with an empty intent, as the coach mark needs
        // no extras.
        ActivityController<WorkoutActivity> controller = Robolectric.buildActivity(WorkoutActivity.class, new Intent()).setup();
        WorkoutActivity workout = controller.get();
        View coach = workout.findViewById(R.id.coach_mark_layout);
        assertEquals(View.VISIBLE, coach.getVisibility());
        // The screen goes to the background and back while the coach mark shows; it must still be
        // there to be dismissed.
        controller.pause().stop().start().resume();

        ViewPager coachPager = workout.findViewById(R.id.coachmark_pager);
        // Tapping the first slide's image dismisses the coach mark and shows the first exercise.
        coachPager.getChildAt(0).findViewById(R.id.imageView_slider_image).performClick();
        idle();
        assertEquals(View.GONE, coach.getVisibility());
        assertEquals("Squats", header(workout));
    }

    private static DialogFragment backDialog(WorkoutActivity workout) {
        // Back opens the dialog, not finishing the screen; each call opens a new one under the
        // same tag.
        workout.onBackPressed();
        idle();
        DialogFragment dialog = (DialogFragment) workout.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private static WorkoutCompletedData storedDay(String id) {
        // Returns null when no row has that id.
        return Realm.getDefaultInstance().where(WorkoutCompletedData.class).equalTo("_id", id).findFirst();
    }

    private static String profileString(String email, String key) {
        JsonObject profile = server.user(email).getAsJsonObject("profile");
        // Null when the key is absent; getAsString throws if the value is not a plain value.
        return profile.has(key) ? profile.get(key).getAsString() : null;
    }

    private static String videoPath(Activity activity, int id) {
        // The path the screen gave to setVideoPath, as the shadow records it.
        return shadowOf((VideoView) activity.findViewById(id)).getVideoPath();
    }

    private static boolean videoPlaying(Activity activity, int id) {
        return ((VideoView) activity.findViewById(id)).isPlaying();
    }

    private static void click(Activity activity, int id) {
        // Idles after the tap so click handlers' posted work has run before the test checks.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The extras hub as the schedule's tile opens it, with the trainer token sign-in stored. */
    private Intent fromHub(int tile, Class<?> type) {
        // The trainer token is stored before the hub opens, so its lists can be fetched.
        PreferenceConnector.writeString("trainer_token", Urls.TRAINER_TOKEN, app);
        BoothCampTourActivity hub = open(BoothCampTourActivity.class, new Intent());
        click(hub, tile);
        return started(hub, type);
    }

    /** Waits for the served list and taps the row with the label. */
    private static void tapVideo(Activity activity, String label) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        // The list's adapter is set only after the served data arrives.
        waitFor(() -> list.getAdapter() != null);
        // Measured and laid out by hand, 1000 by 2000 pixels, so the RecyclerView binds rows;
        // without this it has no children to search.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.imageText)).getText().toString())) {
                row.findViewById(R.id.item_ll).performClick();
                return;
            }
        }
        // Only rows bound by that layout are searched; a label further down fails here.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void exercisePreviewPlaysPausesMutesAndGoesFullscreenAndBack() {
        String video = server.baseUrl() + "/uploads/workouts/video.mp4";
        VideoViewActivity preview = open(VideoViewActivity.class, new Intent()
                .putExtra("video_path", video).putExtra("ex_name", "Squats"));
        Player player = ((PlayerView) preview.findViewById(R.id.videoview_overview)).getPlayer();
        assertEquals("Squats", text(preview, R.id.headerText));
        assertEquals(video, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());

        // Tapping the video area pauses and shows the play icon; tapping again resumes.
        click(preview, R.id.video_areas);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.play_icon).getVisibility());
        assertFalse(player.getPlayWhenReady());
        click(preview, R.id.video_areas);
        assertTrue(player.getPlayWhenReady());

        click(preview, R.id.volume_icon);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.mute_icon).getVisibility());
        assertEquals(0f, player.getVolume(), 0f);
        click(preview, R.id.mute_icon);
        assertEquals(1f, player.getVolume(), 0f);

        click(preview, R.id.fullscreen_mode_btn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, preview.getRequestedOrientation());
        assertEquals(View.GONE, preview.findViewById(R.id.topbarLayout).getVisibility());
        shadowOf(preview.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // The same button enters and leaves fullscreen.
        click(preview, R.id.fullscreen_mode_btn);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, preview.getRequestedOrientation());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.topbarLayout).getVisibility());

        // Back closes the preview.
        click(preview, R.id.backBtn);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void extrasHubOpensListsOfServedVideosThatPlayTheTappedOneAlsoFullscreen() throws Exception {
        MoreFromShawnActivity all = open(MoreFromShawnActivity.class, fromHub(R.id.extras_more_tv, MoreFromShawnActivity.class));
        tapVideo(all, "Foam Roll Sequence");
        // Three videos are listed on the all-extras screen.
        assertEquals(3, ((RecyclerView) all.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        assertEquals("Foam Roll Sequence", text(all, R.id.excerciseName));
        // The tapped row's video is loaded into the preview.
        assertEquals(server.baseUrl() + "/uploads/extras/foam-roll/video.mp4", videoPath(all, R.id.video_preview));

        BoothCampWorkActivity videos = open(BoothCampWorkActivity.class, fromHub(R.id.extras_life_tv, BoothCampWorkActivity.class));
        assertEquals("LIFE", text(videos, R.id.toolbar_header_text));
        tapVideo(videos, "Sunday Meal Prep");
        assertEquals(2, ((RecyclerView) videos.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        String mealPrep = server.baseUrl() + "/uploads/extras/meal-prep/video.mp4";
        assertEquals("A week of lunches in an hour.", text(videos, R.id.excerciseDesc));
        assertEquals(mealPrep, videoPath(videos, R.id.video_preview));
        // Tapping a row also starts playback.
        assertTrue(videoPlaying(videos, R.id.video_preview));

        // Fullscreen here opens a separate screen instead of changing orientation in place.
        click(videos, R.id.fullscreen_mode_btn);
        Intent fullIntent = started(videos, FullScreenActivity.class);
        FullScreenActivity full = open(FullScreenActivity.class, fullIntent);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
        assertEquals(mealPrep, videoPath(full, R.id.video_area));
        click(full, R.id.rootLayout);
        assertFalse(videoPlaying(full, R.id.video_area));
        assertEquals(View.VISIBLE, full.findViewById(R.id.play_icon).getVisibility());
        click(full, R.id.rootLayout);
        assertTrue(videoPlaying(full, R.id.video_area));
        click(full, R.id.volume_icon);
        // This screen's mute state is a static flag on Urls, so it is cleared again before the
        // test ends.
        assertTrue(Urls.IsAppInMuteMode);
        click(full, R.id.mute_icon);
        assertFalse(Urls.IsAppInMuteMode);

        click(full, R.id.exit_fullscreen_btn);
        assertTrue(full.isFinishing());
        // Exiting finishes with RESULT_OK, and handing that back resumes the list screen's
        // preview.
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        shadowOf(videos).receiveResult(fullIntent, Activity.RESULT_OK, shadowOf(full).getResultIntent());
        assertTrue(videoPlaying(videos, R.id.video_preview));
    }

    @Test
    public void recipeVideoFullscreenPlaysPausesMutesAndExits() {
        String video = server.baseUrl() + "/uploads/recipes/video.mp4";
        // isPortrait false asks for landscape; the progress of 1500 is passed in and comes back
        // unchanged on exit.
        FullscreenFragmentActivity full = open(FullscreenFragmentActivity.class, new Intent()
                .putExtra("isPortrait", false).putExtra("videoPath", video).putExtra("videoProgressTime", 1500));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
        assertEquals(video, videoPath(full, R.id.video_area));
        assertTrue(videoPlaying(full, R.id.video_area));
        click(full, R.id.rootLayout);
        assertFalse(videoPlaying(full, R.id.video_area));
        click(full, R.id.rootLayout);
        assertTrue(videoPlaying(full, R.id.video_area));
        click(full, R.id.volume_icon);
        // This screen keeps its mute state in AppConstants, a flag separate from the one on Urls.
        assertTrue(AppConstants.IsAppInMuteMode);
        click(full, R.id.mute_icon);
        assertFalse(AppConstants.IsAppInMuteMode);

        click(full, R.id.exit_fullscreen_btn);
        assertTrue(full.isFinishing());
        assertEquals(1500, shadowOf(full).getResultIntent().getIntExtra("videoCurrentProgressTime", 0));
        // No remaining time was passed in, and the result carries -1, not getIntExtra's default of
        // 0.
        assertEquals(-1, shadowOf(full).getResultIntent().getIntExtra("timerRemainingTime", 0));
    }
}
