package com.zenromex.CurvyCut.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.CardioActivity;
import com.zenromex.CurvyCut.activities.CompletedActivity;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.OverviewActivity;
import com.zenromex.CurvyCut.activities.RestTimerActivity1;
import com.zenromex.CurvyCut.activities.ShowCompletedActivity;
import com.zenromex.CurvyCut.activities.VideoViewActivity;
import com.zenromex.CurvyCut.activities.WorkoutActivity;
import com.zenromex.CurvyCut.apphelper.ApiClient;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.MySchedule;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.webservice.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.realm.Realm;

/**
 * A workout day of the served plan from its overview to done: the workout pages, rests, circuit
 * ends, cardio and the completed day.
 */
public class WorkoutFlowTest extends AppTestBase {

    private static final String PLAN = "plan_curvy_basics";

    /**
     * A signed-in subscriber on the plan with the plan's days in Realm (as the schedule leaves
     * them) and day {@code index} of the served plan selected, as the schedule's Start does.
     */
    private WorkoutDays selectDay(String email, int index) throws Exception {
        loggedInUser(email);
        server.markSubscribed(email);
        Utility.writeActivePlanKey(PLAN, app);
        String json = ApiClient.getInstance().getApiService().getWorkoutPlan(PLAN, Urls.TRAINER_TOKEN, "22").execute().body().string();
        MySchedule schedule = new Gson().fromJson(json, MySchedule.class);
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(WorkoutCompletedData.class);
            for (WorkoutDays d : schedule.getPlan().getWorkoutdays()) {
                WorkoutCompletedData row = realm.createObject(WorkoutCompletedData.class, d.get_id());
                row.setLabel(d.getLabel());
                row.setWeek(d.getWeek());
                row.setWeekday(d.getWeekday());
                row.setWorkoutComplete("No");
            }
        });
        CurvyAndCutApplication.getInstance().getPreferencesUtil().savePreferencesBoolean(WorkoutActivity.WORKOUT_COACHMARK_KEY, true);
        WorkoutDays day = schedule.getPlan().getWorkoutdays().get(index);
        CurvyAndCutApplication.getInstance().setSelectedWorkout(day);
        return day;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Overview's Start, and the workout screen it opens. */
    private WorkoutActivity startFromOverview() {
        OverviewActivity overview = open(OverviewActivity.class, new Intent());
        overview.findViewById(R.id.start_workout_btn).performClick();
        return open(WorkoutActivity.class, shadowOf(overview).getNextStartedActivity());
    }

    /** Hands the finished child's result back to the workout screen. */
    private static void returnResult(WorkoutActivity workout, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(workout).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The exercise page shown (each circuit's pages are the pager's children in order). */
    private static View page(WorkoutActivity workout) {
        ViewPager pager = workout.findViewById(R.id.video_pager);
        return pager.getChildAt(pager.getCurrentItem());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String header(WorkoutActivity workout) {
        return text(workout.getWindow().getDecorView(), R.id.headerText_ex_name);
    }

    private static void forward(WorkoutActivity workout) {
        page(workout).findViewById(R.id.forward_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SimpleExoPlayer player(View page) {
        return (SimpleExoPlayer) ((PlayerView) page.findViewById(R.id.simplaExoPlayerview)).getPlayer();
    }

    private static String playing(View page) {
        return player(page).getCurrentMediaItem().playbackProperties.uri.toString();
    }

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

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void overviewListsTheDayPreviewsAnExerciseAndStartsTheWorkout() throws Exception {
        selectDay("wo-overview@example.com", 0);
        OverviewActivity overview = open(OverviewActivity.class, new Intent());

        assertEquals("Lower Body Burn", text(overview.findViewById(R.id.activity_overview), R.id.workout_name));
        ExpandableListView circuits = overview.findViewById(R.id.circuit_list);
        assertNotNull(findText(circuits, "Circuit 2  "));
        assertNotNull(findText(circuits, "Jumping Jacks"));
        RecyclerView equipment = overview.findViewById(R.id.equipment_list);
        assertEquals(3, equipment.getAdapter().getItemCount());

        View row = findText(circuits, "Squats");
        while (row.getId() != R.id.root_linear) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent preview = shadowOf(overview).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/uploads/workouts/video.mp4", preview.getStringExtra("video_path"));
        assertEquals("Squats", preview.getStringExtra("ex_name"));

        overview.findViewById(R.id.start_workout_btn).performClick();
        Intent start = shadowOf(overview).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), start.getComponent().getClassName());
        assertFalse(start.getBooleanExtra("sample_workout", true));
        assertFalse(start.getBooleanExtra("exercise_workout", true));
    }
}
