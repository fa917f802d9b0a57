package com.zenromex.CurvyCut.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTestBase {

    @org.junit.Before
    public void clean() throws Exception {
        // ButterKnife ignores a click until the main looper runs again after the last one
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in, subscribed user with the basics plan active, as sign-in and plan choice leave it. */
    private String signIn(String email) {
        server.addUser("Test User", email, "secret1");
        server.markSubscribed(email);
        billing.own(app.getString(R.string.monthly_product));
        PreferenceConnector.writeBoolean(PreferenceConnector.PREF_IS_USER_LOGGEDIN, true, app);
        PreferenceConnector.writeString("token", server.tokenFor(email), app);
        PreferenceConnector.writeString("user_email", email, app);
        PreferenceConnector.writeString("user_name", "Test User", app);
        Utility.writeActivePlanKey("plan_curvy_basics", app);
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
        return email;
    }

    private HomeActivity home() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private ViewPager schedule(HomeActivity a) throws Exception {
        ViewPager pager = a.findViewById(R.id.schedulePager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return pager;
    }

    private View page(ViewPager pager, String label) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i);
            if (label.equals(((TextView) c.findViewById(R.id.workoutName)).getText().toString())) {
                return c;
            }
        }
        throw new AssertionError("no page " + label);
    }

    @Test
    public void scheduleShowsThePlanDaysAndSendsLastSeen() throws Exception {
        String email = signIn("sched1@example.com");
        HomeActivity a = home();
        ViewPager pager = schedule(a);
        assertEquals(0, pager.getCurrentItem());
        View first = page(pager, "Lower Body Burn");
        assertEquals(View.VISIBLE, first.findViewById(R.id.skipWorkout).getVisibility());
        waitFor(() -> server.user(email).getAsJsonObject("profile").has("last_seen"));
        // coach marks on first open
        assertEquals(View.VISIBLE, a.findViewById(R.id.coach_mark_layout).getVisibility());
    }

    @Test
    public void skipAsksThenUploadsTheSkippedDay() throws Exception {
        String email = signIn("skip1@example.com");
        HomeActivity a = home();
        ViewPager pager = schedule(a);
        click(page(pager, "Lower Body Burn").findViewById(R.id.skipWorkout));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> server.user(email).getAsJsonObject("profile").has("savedData_plan_curvy_basics")
                && server.user(email).getAsJsonObject("profile").get("savedData_plan_curvy_basics").getAsString().contains("Skipped"));
        waitFor(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void startOpensOverview() throws Exception {
        signIn("start1@example.com");
        HomeActivity a = home();
        ViewPager pager = schedule(a);
        click(page(pager, "Lower Body Burn").findViewById(R.id.button_start_workout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OverviewActivity.class.getName(), next.getComponent().getClassName());
    }

    private void drawerRow(HomeActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private androidx.fragment.app.Fragment shown(HomeActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerRows() throws Exception {
        signIn("drawer1@example.com");
        HomeActivity a = home();
        schedule(a);
        click(a.findViewById(R.id.header_hamburg));
        click(a.findViewById(R.id.header_hamburg));
        drawerRow(a, 1);
        System.out.println("ROW1 " + shown(a));
        drawerRow(a, 2);
        System.out.println("ROW2 " + shown(a));
        drawerRow(a, 3);
        waitFor(() -> shown(a) instanceof com.zenromex.CurvyCut.fragments.MusicFragment);
        RecyclerView music = a.findViewById(R.id.music_recycler);
        System.out.println("MUSIC " + music.getAdapter().getItemCount());
        drawerRow(a, 4);
        System.out.println("ROW4 " + shadowOf(a).getNextStartedActivity());
        drawerRow(a, 5);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        System.out.println("ROW5 " + shadowOf(a).getNextStartedActivity().getExtras());
        drawerRow(a, 6);
        System.out.println("ROW6 " + shown(a));
        click(a.findViewById(R.id.profile_ll));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PROFILE " + shown(a));
        drawerRow(a, 0);
        System.out.println("ROW0 " + shown(a));
    }

    /** The plan's three days as the profile's savedData holds them, dated today. */
    private static String saved(String... states) {
        String today = Utility.getCurrentDateUS();
        String[] labels = {"Lower Body Burn", "Rest Day", "Upper Body Sculpt"};
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < 3; i++) {
            b.append(i > 0 ? "," : "").append("{\"_id\":\"wd_basics_").append(i + 1).append("\",\"label\":\"").append(labels[i])
                    .append("\",\"week\":\"1\",\"weekday\":\"").append(i + 1).append("\",\"date\":\"\",\"dateWithYear\":\"").append(today)
                    .append("\",\"workoutComplete\":\"").append(states[i]).append("\"}");
        }
        return b.append("]").toString();
    }

    /** user_data as sign-in stores it: the profile with the active plan's savedData and savedFavorites. */
    private void userData(String savedData, String favourites) {
        JsonObject profile = new JsonObject();
        profile.addProperty("savedData", savedData);
        profile.addProperty("savedFavorites", favourites);
        JsonObject user = new JsonObject();
        user.addProperty("_id", "u1");
        user.add("profile", profile);
        PreferenceConnector.writeString("user_data", user.toString(), app);
    }

    @Test
    public void completedDayOffersRepeat() throws Exception {
        signIn("repeat1@example.com");
        userData(saved("Yes", "No", "No"), "");
        HomeActivity a = home();
        ViewPager pager = schedule(a);
        waitFor(() -> pager.getCurrentItem() == 2);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView start = page(pager, "Lower Body Burn").findViewById(R.id.button_start_workout);
        System.out.println("REPEAT " + start.getText());
        click(start);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        System.out.println("REPEAT next " + shadowOf(a).getNextStartedActivity());
        click(page(pager, "Lower Body Burn").findViewById(R.id.forward_arrow));
        System.out.println("ARROW " + pager.getCurrentItem());
    }

    @Test
    public void favourites() throws Exception {
        signIn("fav1@example.com");
        userData(saved("No", "No", "No"), "[2]");
        HomeActivity a = home();
        schedule(a);
        drawerRow(a, 2);
        RecyclerView list = a.findViewById(R.id.favlist);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        System.out.println("FAV count " + list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        System.out.println("FAV " + ((TextView) row.findViewById(R.id.imageText)).getText());
        click(row.findViewById(R.id.item_ll));
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("FAV next " + next + " " + next.getExtras() + " " + com.zenromex.CurvyCut.CurvyAndCutApplication.getInstance().getSelectedWorkout().get_id());
    }

    @Test
    public void weeklyGoal() throws Exception {
        signIn("goal1@example.com");
        HomeActivity a = home();
        schedule(a);
        click(a.findViewById(R.id.hint_text_ll));
        System.out.println("GOAL panel " + a.findViewById(R.id.rl_bottom_goal_main).getVisibility());
        com.zenromex.CurvyCut.wheel.AbstractWheel wheel = a.findViewById(R.id.wheel_goal);
        wheel.setCurrentItem(1);
        click(a.findViewById(R.id.textView_select_goal));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("GOAL " + PreferenceConnector.readString("goal", "", app) + " " + ((TextView) a.findViewById(R.id.text)).getText()
                + " " + a.findViewById(R.id.text_two).getVisibility() + " " + a.findViewById(R.id.text_three).getVisibility()
                + " " + a.findViewById(R.id.circle_ll).getVisibility());
    }

    @Test
    public void goalMet() throws Exception {
        signIn("goal2@example.com");
        HomeActivity a = home();
        schedule(a);
        click(a.findViewById(R.id.hint_text_ll));
        click(a.findViewById(R.id.textView_select_goal));
        userData(saved("Yes", "No", "No"), "");
        HomeActivity b = home();
        schedule(b);
        HomeActivity c = home();
        for (android.app.Dialog dd : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (dd instanceof AlertDialog) System.out.println("DLG " + shadowOf((AlertDialog) dd).getMessage());
        System.out.println("GOALMET "  + " goal=" + PreferenceConnector.readString("goal", "", app));
    }

    @Test
    public void progressAndHistory() throws Exception {
        String email = signIn("prog1@example.com");
        userData(saved("Yes", "No", "No"), "");
        HomeActivity a = home();
        schedule(a);
        click(a.findViewById(R.id.img_progress));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "1".equals(((TextView) a.findViewById(R.id.text_completed)).getText().toString()));
        click(a.findViewById(R.id.workout_history_rl));
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("PROG next " + next);
        com.zenromex.CurvyCut.activities.WorkoutHistory h = Robolectric.buildActivity(com.zenromex.CurvyCut.activities.WorkoutHistory.class, next).setup().get();
        RecyclerView list = h.findViewById(R.id.history_recycler_view);
        System.out.println("HIST count " + list.getAdapter().getItemCount());
        click(h.findViewById(R.id.toolbar_add_btn));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) d.findViewById(R.id.edit_workout_name)).setText("Yoga");
        click(d.findViewById(R.id.done));
        System.out.println("HIST count " + list.getAdapter().getItemCount() + " pref " + PreferenceConnector.readString("manully_history", "", app));
        waitFor(() -> server.user(email).getAsJsonObject("profile").has("workout_history_plan_curvy_basics"));
        System.out.println("HIST server " + server.user(email).getAsJsonObject("profile").get("workout_history_plan_curvy_basics"));
    }

    @Test
    public void inviteAndMusic() throws Exception {
        signIn("inv1@example.com");
        HomeActivity a = home();
        schedule(a);
        drawerRow(a, 1);
        click(a.findViewById(R.id.button_email_invite));
        System.out.println("INV mail " + shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.button_text_invite));
        System.out.println("INV sms " + shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.button_facebook_invite));
        System.out.println("INV fb " + shadowOf(a).getNextStartedActivity());
        drawerRow(a, 3);
        waitFor(() -> shown(a) instanceof com.zenromex.CurvyCut.fragments.MusicFragment);
        RecyclerView music = a.findViewById(R.id.music_recycler);
        music.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        music.layout(0, 0, 600, 1200);
        click(music.findViewHolderForAdapterPosition(0).itemView);
        System.out.println("MUSIC open " + shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bottomBar() throws Exception {
        signIn("bar1@example.com");
        HomeActivity a = home();
        schedule(a);
        click(a.findViewById(R.id.rl_community));
        System.out.println("BAR comm1 " + shadowOf(a).getNextStartedActivity() + " " + a.findViewById(R.id.coach_mark_layout).getVisibility());
        click(a.findViewById(R.id.rl_community));
        System.out.println("BAR comm2 " + shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.rl_progress_pic));
        click(a.findViewById(R.id.rl_progress_pic));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("BAR pics " + shown(a));
        click(a.findViewById(R.id.rl_nutrition));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        System.out.println("BAR nut " + shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.share_button));
        for (int i = 0; i < 60; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("BAR share " + shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.rl_home));
        System.out.println("BAR home " + shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myPosts() throws Exception {
        String email = signIn("post1@example.com");
        server.addPost(email, "post", "My first post");
        Intent i = new Intent(app, HomeActivity.class).putExtra("my_social", "true").putExtra("isPersonal", "t");
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, i).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("POST next " + next);
        com.zenromex.CurvyCut.activities.MyPostActivity m = Robolectric.buildActivity(com.zenromex.CurvyCut.activities.MyPostActivity.class, next).setup().get();
        RecyclerView list = m.findViewById(R.id.follower_recycv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("POST count " + list.getAdapter().getItemCount());
    }
}
