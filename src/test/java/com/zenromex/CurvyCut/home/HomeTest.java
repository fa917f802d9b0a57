/*
 * Drives the home screen in Robolectric and checks the schedule pager, the weekly goal wheel, the
 * drawer, the bottom bar and the screens they lead to. It works with the inherited server and
 * billing objects. Each test first calls signIn to write the preferences Home reads, may call
 * profile to seed user_data, and then calls home() to launch Home and wait for the plan's three
 * days. Taps go through click, which idles the main looper so posted work lands before any
 * assertion. Started screens are read back with next or built from their intents. Results are
 * checked in views, in preferences, in Realm and in the server's stored profile.
 */
package com.zenromex.CurvyCut.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.MyPostActivity;
import com.zenromex.CurvyCut.activities.NutritionandMacrosActivity;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.activities.WorkoutHistory;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.fragments.FavouriteFragment;
import com.zenromex.CurvyCut.fragments.InviteFragment;
import com.zenromex.CurvyCut.fragments.MusicFragment;
import com.zenromex.CurvyCut.fragments.MyScheduleFragment;
import com.zenromex.CurvyCut.fragments.WorkoutProgressFragment;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.ChangeWorkoutPlanFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingScreenFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.wheel.AbstractWheel;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home and what it reaches: schedule, weekly goal, drawer, bottom bar, favourites, progress, history, playlists, invite, tiles. */
public class HomeTest extends AppTestBase {

    /**
     * Active plan key that signIn writes. It is also the suffix of the server profile keys
     * savedData_ and workout_history_ that the tests poll.
     */
    private static final String PLAN = "plan_curvy_basics";

    @Before
    public void grantPermissions() {
        // Runs before every test, so Home and the screens it opens find storage, network and
        // camera already granted and raise no permission request mid-test.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.INTERNET,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    private static void click(View v) {
        // performClick only runs the listener. Idling the main looper then runs whatever the
        // listener posted (dialogs, fragment transactions, activity starts), so the caller can
        // assert at once. Work on other threads still needs waitFor.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in, subscribed user with the basics plan active, as sign-in and plan choice leave it. */
    private String signIn(String email) {
        // Login, subscription and the owned monthly product come first. The preferences after them
        // give the drawer its name, set the active plan and use today as the start date.
        loggedInUser(email);
        server.markSubscribed(email);
        billing.own(app.getString(R.string.monthly_product));
        PreferenceConnector.writeString("user_name", "Test User", app);
        Utility.writeActivePlanKey(PLAN, app);
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
        return email;
    }

    private HomeActivity home(Intent intent) {
        // setup() takes the activity through create, start and resume. home() passes null here for
        // a plain launch.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Home as the launcher opens it, once the plan's days are in the pager. */
    private HomeActivity home() throws Exception {
        HomeActivity a = home(null);
        ViewPager pager = a.findViewById(R.id.schedulePager);
        // The pager is filled only after the plan loads, so this polls until exactly three pages,
        // the plan's three days, are present.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return a;
    }

    private static View page(HomeActivity a, String label) {
        ViewPager pager = a.findViewById(R.id.schedulePager);
        // Only pages the pager currently holds as child views are searched. A label not among them
        // ends in the AssertionError below.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            if (label.equals(((TextView) c.findViewById(R.id.workoutName)).getText().toString())) {
                return c;
            }
        }
        throw new AssertionError("no page " + label);
    }

    private static int current(HomeActivity a) {
        return ((ViewPager) a.findViewById(R.id.schedulePager)).getCurrentItem();
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView r = a.findViewById(list);
        // Measuring and laying out at a fixed 600 by 2000 pixels makes the list bind its rows now.
        // A position that does not fit leaves findViewHolderForAdapterPosition null, and this call
        // then throws.
        r.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 600, 2000);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment shown(HomeActivity a) {
        // The fragment that drawer rows and bottom-bar items swap into the container.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String next(Activity a) {
        // Consumes the next started intent, so two calls return two different starts. An explicit
        // intent gives its class name; an implicit one, such as a chooser, gives its action. If
        // nothing was started this throws a NullPointerException.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    private static String day(int daysAgo) {
        // The multiplier is a long, so the product is computed in long; in int, 25 days
        // (2,160,000,000 ms) would already pass Integer.MAX_VALUE. For example, day(3) is now
        // minus 259,200,000 ms, formatted the way getCurrentDateUS formats today.
        return Utility.getCurrentDateUS(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** user_data as sign-in stores it: the profile with the plan's three days (states, dated daysAgo) and favourites. */
    private void profile(int daysAgo, String favourites, String... states) {
        // Labels are in plan order. Index i becomes id wd_basics_(i+1) and weekday i+1, so
        // states[0] belongs to Lower Body Burn. Passing fewer than three states throws
        // ArrayIndexOutOfBoundsException.
        String[] labels = {"Lower Body Burn", "Rest Day", "Upper Body Sculpt"};
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < 3; i++) {
            // Every day gets the same date, daysAgo days back, and its state is written verbatim
            // as workoutComplete, such as "Yes" or "No".
            b.append(i > 0 ? "," : "").append("{\"_id\":\"wd_basics_").append(i + 1).append("\",\"label\":\"").append(labels[i])
                    .append("\",\"week\":\"1\",\"weekday\":\"").append(i + 1).append("\",\"dateWithYear\":\"").append(day(daysAgo))
                    .append("\",\"workoutComplete\":\"").append(states[i]).append("\"}");
        }
        JsonObject profile = new JsonObject();
        // savedData holds the array as a JSON string rather than a nested array, so it ends up
        // escaped inside user_data. Favourites are stored as given; the favourites test expects
        // "[2]" to show the third day.
        profile.addProperty("savedData", b.append("]").toString());
        profile.addProperty("savedFavorites", favourites);
        JsonObject user = new JsonObject();
        user.addProperty("_id", "u1");
        user.add("profile", profile);
        // Writing user_data before home() means Home starts from this profile. Rewriting it
        // between launches stands in for a later sync.
        PreferenceConnector.writeString("user_data", user.toString(), app);
    }

    private String stored(String id) {
        // Reads the day's state from the default Realm. An unknown id makes findFirst return null,
        // and this line then throws.
        return Realm.getDefaultInstance().where(WorkoutCompletedData.class).equalTo("_id", id).findFirst().getWorkoutComplete();
    }

    private String onServer(String email, String key) {
        JsonObject p = server.user(email).getAsJsonObject("profile");
        // A missing key reads as an empty string, so polls can call isEmpty or contains without a
        // null check.
        return p.has(key) ? p.get(key).getAsString() : "";
    }

    @Test
    public void homeOpensOnTheScheduleForAStoredLogin() throws Exception {
        String email = signIn("sched@example.com");
        HomeActivity a = home();
        // signIn never writes the trainer token, so a non-empty value shows Home fetched it on
        // launch. last_seen reaches the server asynchronously, which is why it is polled last.
        assertFalse(PreferenceConnector.readString("trainer_token", "", app).isEmpty());
        assertEquals(0, current(a));
        assertEquals(View.VISIBLE, page(a, "Lower Body Burn").findViewById(R.id.skipWorkout).getVisibility());
        assertEquals("Test User", ((TextView) a.findViewById(R.id.textView_username)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.coach_mark_layout).getVisibility());
        waitFor(() -> !onServer(email, "last_seen").isEmpty());
    }

    @Test
    public void startOpensTheOverview() throws Exception {
        signIn("start@example.com");
        HomeActivity a = home();
        click(page(a, "Lower Body Burn").findViewById(R.id.button_start_workout));
        assertEquals(OverviewActivity.class.getName(), next(a));
        // The chosen day is checked on the application singleton, where the start tap records
        // wd_basics_1.
        assertEquals("wd_basics_1", CurvyAndCutApplication.getInstance().getSelectedWorkout().get_id());
    }

    @Test
    public void aCompletedDayFromTheProfileOffersRepeatAndTheArrowsMove() throws Exception {
        signIn("repeat@example.com");
        profile(0, "", "Yes", "No", "No");
        HomeActivity a = home();
        // Only the first day is done. Its "Yes" from user_data reaches Realm on launch, and Home
        // opens at index 2, past the completed day and the rest day.
        assertEquals("Yes", stored("wd_basics_1"));
        assertEquals(2, current(a));
        // Back arrows step one page at a time, and the rest page has its own arrow id.
        click(page(a, "Upper Body Sculpt").findViewById(R.id.back_arrow));
        assertEquals(1, current(a));
        click(page(a, "Rest Day").findViewById(R.id.rest_back_arrow));
        assertEquals(0, current(a));
        TextView start = page(a, "Lower Body Burn").findViewById(R.id.button_start_workout);
        // A completed day relabels the start button as repeat, and tapping it asks for
        // confirmation before the overview starts.
        assertEquals(app.getString(R.string.repeat_workout), start.getText().toString());
        click(start);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(OverviewActivity.class.getName(), next(a));
        click(page(a, "Lower Body Burn").findViewById(R.id.forward_arrow));
        assertEquals(1, current(a));
    }

    @Test
    public void skipAsksThenUploadsTheSkippedDay() throws Exception {
        String email = signIn("skip@example.com");
        HomeActivity a = home();
        // Skipping asks first. After confirming, the Realm state begins with Skip, the day object
        // is uploaded under the plan's savedData key, and the pager moves past the rest day to
        // index 2.
        click(page(a, "Lower Body Burn").findViewById(R.id.skipWorkout));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(stored("wd_basics_1").startsWith("Skip"));
        waitFor(() -> onServer(email, "savedData_" + PLAN).contains("\"_id\":\"wd_basics_1\"")
                && onServer(email, "savedData_" + PLAN).contains("Skip"));
        waitFor(() -> current(a) == 2);
    }

    @Test
    public void aSkippedDayStaysSkippedOnHomeAfterTheSavesReplyAndOnTheServerAfterProgress() throws Exception {
        String email = signIn("skip-stays@example.com");
        // All three days start open, so the skip is the only change and "Skipped" can appear in
        // user_data only through the save's reply.
        profile(0, "", "No", "No", "No");
        HomeActivity a = home();
        click(page(a, "Lower Body Burn").findViewById(R.id.skipWorkout));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // the save's reply is what a fresh Home starts from
        waitFor(() -> PreferenceConnector.readString("user_data", "", app).contains("Skipped"));
        assertEquals(2, current(a));
        assertEquals(View.VISIBLE, page(a, "Upper Body Sculpt").findViewById(R.id.skipWorkout).getVisibility());

        // A second Home over the same preferences must also open on index 2, so the skip survived
        // the restart. Opening progress then counts one skipped day, stores it and uploads it.
        HomeActivity b = home();
        assertEquals(2, current(b));
        click(b.findViewById(R.id.img_progress));
        waitFor(() -> !PreferenceConnector.readString("skipped", "", app).isEmpty());
        assertEquals("1", PreferenceConnector.readString("skipped", "", app));
        assertEquals("1", onServer(email, "skipped_workout"));
    }

    private void pickGoal(HomeActivity a, int position) {
        // Tapping the hint opens the bottom wheel panel. The wheel index is zero-based, so
        // position n picks n+1 days.
        click(a.findViewById(R.id.hint_text_ll));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom_goal_main).getVisibility());
        ((AbstractWheel) a.findViewById(R.id.wheel_goal)).setCurrentItem(position);
        click(a.findViewById(R.id.textView_select_goal));
    }

    @Test
    public void theGoalWheelSetsTheDaysAndItsCircles() throws Exception {
        signIn("goal@example.com");
        int[] circles = {R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four, R.id.text_five, R.id.text_six, R.id.text_seven};
        // 0 and 6 are the wheel's two ends: one day uses the singular "day", and seven days show
        // every circle. The goal is cleared first so each pass starts with no goal set.
        for (int picked : new int[]{0, 6}) {
            PreferenceConnector.writeString("goal", "", app);
            HomeActivity a = home();
            pickGoal(a, picked);
            assertEquals(String.valueOf(picked + 1), PreferenceConnector.readString("goal", "", app));
            assertEquals("Workout " + (picked + 1) + (picked == 0 ? " day" : " days") + " this week",
                    ((TextView) a.findViewById(R.id.text)).getText().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.circle_ll).getVisibility());
            for (int i = 0; i < 7; i++) {
                // Circle i shows only while i is at most picked; for example, picked 0 shows
                // text_one alone. The stored week list gets one entry per goal day.
                assertEquals(i <= picked ? View.VISIBLE : View.GONE, a.findViewById(circles[i]).getVisibility());
            }
            assertEquals(picked + 1, CurvyAndCutApplication.getInstance().getPreferencesUtil().getPreferencesStoryArray("key_store_workout").size());
        }
    }

    @Test
    public void meetingTheGoalShowsTheSuccessDialog() throws Exception {
        signIn("goalmet@example.com");
        // Sets a one-day goal, then launches with the first day done today so that week entry is
        // marked complete. A third launch shows the success dialog and clears the goal.
        pickGoal(home(), 0);
        profile(0, "", "Yes", "No", "No");
        home();
        assertTrue(CurvyAndCutApplication.getInstance().getPreferencesUtil().getPreferencesStoryArray("key_store_workout").get(0).ismIsComplated());
        home(null);
        boolean shown = false;
        // Every shown dialog is scanned, because the success dialog need not be the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d instanceof AlertDialog && "You Have Successfully Completed your Goal!".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        }
        assertTrue(shown);
        assertEquals("", PreferenceConnector.readString("goal", "", app));
    }

    private void drawerRow(HomeActivity a, int position) {
        click(row(a, R.id.list, position));
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        signIn("drawer@example.com");
        HomeActivity a = home();
        // Opens the drawer. Row positions are schedule 0, invite 1, favourites 2, music 3,
        // community 4, nutrition 5 and change plan 6.
        click(a.findViewById(R.id.header_hamburg));
        drawerRow(a, 1);
        assertTrue(shown(a) instanceof InviteFragment);
        drawerRow(a, 2);
        assertTrue(shown(a) instanceof FavouriteFragment);
        drawerRow(a, 3);
        // Music and nutrition arrive asynchronously, so both are polled. The nutrition start must
        // carry a non-empty auth token.
        waitFor(() -> shown(a) instanceof MusicFragment);
        drawerRow(a, 4);
        assertEquals(CommunityHomeTabActivity.class.getName(), next(a));
        drawerRow(a, 5);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent nutrition = shadowOf(a).getNextStartedActivity();
        assertEquals(NutritionActivity.class.getName(), nutrition.getComponent().getClassName());
        assertFalse(nutrition.getStringExtra("auth_token").isEmpty());
        drawerRow(a, 6);
        assertTrue(shown(a) instanceof ChangeWorkoutPlanFragment);
        click(a.findViewById(R.id.profile_ll));
        assertTrue(shown(a) instanceof SettingScreenFragment);
        drawerRow(a, 0);
        assertTrue(shown(a) instanceof MyScheduleFragment);
    }

    @Test
    public void bottomBarAndScreenshotShare() throws Exception {
        signIn("bar@example.com");
        HomeActivity a = home();
        click(a.findViewById(R.id.rl_community));
        // the first visit shows the community coach marks, the next one opens it
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.rl_community));
        assertEquals(CommunityHomeTabActivity.class.getName(), next(a));
        // Progress pictures is also tapped twice before its fragment is checked.
        click(a.findViewById(R.id.rl_progress_pic));
        click(a.findViewById(R.id.rl_progress_pic));
        assertTrue(shown(a) instanceof SettingPicturesFragmentWithFilter);
        click(a.findViewById(R.id.rl_nutrition));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(NutritionActivity.class.getName(), next(a));
        // The home item starts HomeActivity again rather than swapping a fragment. The screenshot
        // share reaches its chooser only after polling.
        click(a.findViewById(R.id.rl_home));
        assertEquals(HomeActivity.class.getName(), next(a));
        click(a.findViewById(R.id.share_button));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, next(a));
    }

    @Test
    public void favouritesFollowTheProfileAndOpenTheOverview() throws Exception {
        signIn("fav@example.com");
        // "[2]" makes the third day, Upper Body Sculpt, the only favourite. Tapping it opens the
        // overview with the isFromFAv flag and selects wd_basics_3.
        profile(0, "[2]", "No", "No", "No");
        HomeActivity a = home();
        drawerRow(a, 2);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.favlist)).getAdapter().getItemCount());
        View fav = row(a, R.id.favlist, 0);
        assertEquals("Upper Body Sculpt", ((TextView) fav.findViewById(R.id.imageText)).getText().toString());
        click(fav.findViewById(R.id.item_ll));
        Intent overview = shadowOf(a).getNextStartedActivity();
        assertTrue(overview.getBooleanExtra("isFromFAv", false));
        assertEquals("wd_basics_3", CurvyAndCutApplication.getInstance().getSelectedWorkout().get_id());
        // favourite taken off on another phone: the next sync drops it
        profile(0, "[]", "No", "No", "No");
        HomeActivity b = home();
        drawerRow(b, 2);
        // With no favourites, the empty message shows and the list is hidden.
        assertEquals(View.VISIBLE, b.findViewById(R.id.text_fav).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.favlist).getVisibility());
    }

    @Test
    public void progressCountsThenHistoryTakesAManualEntry() throws Exception {
        String email = signIn("progress@example.com");
        // The first day, done three days ago, gives one completed workout, a streak of one and one
        // calendar event on that date.
        profile(3, "", "Yes", "No", "No");
        HomeActivity a = home();
        click(a.findViewById(R.id.img_progress));
        assertTrue(shown(a) instanceof WorkoutProgressFragment);
        waitFor(() -> "1".equals(((TextView) a.findViewById(R.id.text_completed)).getText().toString()));
        assertEquals("1", ((TextView) a.findViewById(R.id.my_progress_header_streak)).getText().toString());
        CompactCalendarView calendar = a.findViewById(R.id.progress_calender);
        assertEquals(1, calendar.getEvents(AppConstants.getCurrentDateFormat(day(3))).size());
        click(shown(a).getView().findViewById(R.id.share_button));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, next(a));

        click(a.findViewById(R.id.workout_history_rl));
        // The history screen is built from the intent the tap started, so its own taps and dialog
        // can be driven here.
        WorkoutHistory h = Robolectric.buildActivity(WorkoutHistory.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(h.findViewById(R.id.toolbar_add_btn));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_workout_name)).setText("Yoga");
        click(d.findViewById(R.id.done));
        // newest first: today's manual entry comes before the day done three days ago
        assertEquals(2, ((RecyclerView) h.findViewById(R.id.history_recycler_view)).getAdapter().getItemCount());
        assertEquals("Yoga", ((TextView) row(h, R.id.history_recycler_view, 0).findViewById(R.id.workoutText)).getText().toString());
        assertEquals("Lower Body Burn", ((TextView) row(h, R.id.history_recycler_view, 1).findViewById(R.id.workoutText)).getText().toString());
        // The date shown in the newest row is the one stored as the last workout time.
        assertEquals(((TextView) row(h, R.id.history_recycler_view, 0).findViewById(R.id.workoutDate)).getText().toString(),
                PreferenceConnector.readString("last_workout_time", "", app));
        // The manual entry reaches the server under the plan's history key with today's date.
        waitFor(() -> onServer(email, "workout_history_" + PLAN).contains("\"label\":\"Yoga\",\"date\":\"" + day(0) + "\""));

        // with no schedule saved the screen still takes a manual entry
        PreferenceConnector.writeString("my_schedule", "", app);
        // Built without an intent and with my_schedule emptied, the screen still saves the entry
        // to the manully_history preference.
        WorkoutHistory empty = Robolectric.buildActivity(WorkoutHistory.class).setup().get();
        click(empty.findViewById(R.id.toolbar_add_btn));
        Dialog e = ShadowDialog.getLatestDialog();
        ((EditText) e.findViewById(R.id.edit_workout_name)).setText("Pilates");
        click(e.findViewById(R.id.done));
        assertTrue(PreferenceConnector.readString("manully_history", "", app).contains("Pilates"));
    }

    @Test
    public void playlistsOpenTheirUrl() throws Exception {
        signIn("music@example.com");
        HomeActivity a = home();
        drawerRow(a, 3);
        waitFor(() -> shown(a) instanceof MusicFragment);
        click(row(a, R.id.music_recycler, 0));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The first playlist opens a view intent on a path under the server's base URL.
        assertEquals(server.baseUrl() + "/uploads/extras/video.mp4", open.getDataString());

        // the list as the system rebuilds it from its saved arguments when the screen is recreated
        Parcel parcel = Parcel.obtain();
        // Writing the arguments to a Parcel and reading them back mirrors how the system restores
        // them. setClassLoader lets parcelable values inside be unmarshalled. commitNow swaps the
        // fragment synchronously, so its row can be tapped right away.
        shown(a).getArguments().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(MusicFragment.class.getClassLoader());
        MusicFragment again = new MusicFragment();
        again.setArguments(restored);
        a.getSupportFragmentManager().beginTransaction().replace(R.id.container, again).commitNow();
        click(row(a, R.id.music_recycler, 0));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void inviteSharesTheStoreLinksByFacebookMailAndText() throws Exception {
        signIn("invite@example.com");
        HomeActivity a = home();
        drawerRow(a, 1);
        click(a.findViewById(R.id.button_email_invite));
        // The email invite starts a chooser, so the mail intent is the one wrapped in
        // EXTRA_INTENT. The text invite goes to an smsto: URI with a store link in sms_body, and
        // the third button starts the SDK's login activity.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.zenromex.curvycut"));
        click(a.findViewById(R.id.button_text_invite));
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("https://itunes.apple.com/us/app/curvy-and-cut/id1425847581"));
        click(a.findViewById(R.id.button_facebook_invite));
        assertEquals("com.facebook.FacebookActivity", next(a));
    }

    @Test
    public void homeTilesOpenNutritionCommunityAndProgress() throws Exception {
        signIn("tiles@example.com");
        HomeActivity a = home();
        // There are three tiles: nutrition, community and progress. The progress tile restarts
        // Home with an intent that opens on the progress fragment.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.home_image_list)).getAdapter().getItemCount());
        click(row(a, R.id.home_image_list, 0));
        assertEquals(NutritionandMacrosActivity.class.getName(), next(a));
        click(row(a, R.id.home_image_list, 1));
        assertEquals(CommunityHomeTabActivity.class.getName(), next(a));
        click(row(a, R.id.home_image_list, 2));
        HomeActivity progress = home(shadowOf(a).getNextStartedActivity());
        assertTrue(shown(progress) instanceof WorkoutProgressFragment);
    }

    @Test
    public void restartingThePlanKeepsTheProfileNameTheDrawerShows() throws Exception {
        signIn("name@example.com");
        // The name preference is emptied, so after the restart the drawer's name cannot come from
        // what signIn wrote.
        PreferenceConnector.writeString("user_name", "", app);
        HomeActivity a = home();
        drawerRow(a, 6);
        View plans = shown(a).getView();
        RecyclerView list = plans.findViewById(R.id.choose_program_recyclerviewer);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Selects Curvy Basics, the plan already active, so the restart keeps the same plan.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View plan = row(a, R.id.choose_program_recyclerviewer, i);
            if ("Curvy Basics".equals(((TextView) plan.findViewById(R.id.workout_name_tv)).getText().toString())) {
                click(plan.findViewById(R.id.chooose_program_image));
            }
        }
        // Next opens the confirmation dialog. Confirming starts a new Home, built here from that
        // intent.
        click(plans.findViewById(R.id.next_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.change_plan_dialog_done));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        HomeActivity again = home(shadowOf(a).getNextStartedActivity());
        assertEquals("Test User", ((TextView) again.findViewById(R.id.textView_username)).getText().toString());
    }

    @Test
    public void myPostsOpenFromHome() throws Exception {
        String email = signIn("posts@example.com");
        server.addPost(email, "post", "My first post");
        // These extras make Home forward at once to MyPostActivity, whose list must show the
        // single post added on the server.
        HomeActivity a = home(new Intent(app, HomeActivity.class).putExtra("my_social", "true").putExtra("isPersonal", "t"));
        MyPostActivity m = Robolectric.buildActivity(MyPostActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = m.findViewById(R.id.follower_recycv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
