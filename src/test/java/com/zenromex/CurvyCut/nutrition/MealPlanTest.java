/*
 * Walks the nutrition hub with Robolectric against the server the inherited `server` field
 * exposes, from the plan list through a plan's weeks and days to one meal. It also starts a plan
 * and checks the saved `plan_id` on the server profile, calls the week presenter without any
 * screen, and adds the plan detail fragment by hand. The `hub` field is shared state:
 * `openLeanPlan` or the test itself must assign it before `top()` or `planDetail` run, since both
 * read the hub's fragment manager. `rows` and `waitFor` wait for asynchronous server answers
 * before anything is asserted.
 */
package com.zenromex.CurvyCut.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionPlanDetailFragment;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionPlanWeekFragmentInteractor;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionPlanWeekFragmentPresenter;
import com.zenromex.CurvyCut.interfaces.nutrition.ChangeNutritionPlanDialog;
import com.zenromex.CurvyCut.interfaces.nutrition.NutritionPlanStartedFirstTimeDialog;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanWeekBean;
import com.zenromex.CurvyCut.webservice.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

/** The meal-plan browser: the hub's plans, a plan's weeks, a week's days, a day's meals, starting a plan. */
public class MealPlanTest extends NutritionTestBase {

    /**
     * The activity under test, reassigned by each test; `top()` and `planDetail` dereference it,
     * so it must be set first.
     */
    private NutritionActivity hub;

    /** The screen last added to the hub's back stack. */
    private View top() {
        FragmentManager fm = hub.getSupportFragmentManager();
        // Looks up the fragment whose tag equals the last back stack entry's name, so this only
        // works for screens added with tag and back stack name equal. With an empty back stack the
        // index is -1 and `getBackStackEntryAt` throws.
        return fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName()).getView();
    }

    /** The list once it shows rows; a week's day list is only made when the server's answer comes. */
    private static RecyclerView rows(View root, int id) throws Exception {
        // The `&&` keeps the cast from running while the view is still absent; the list is read
        // again after the wait because it may be created late.
        waitFor(() -> root.findViewById(id) != null && ((RecyclerView) root.findViewById(id)).getChildCount() > 0);
        return root.findViewById(id);
    }

    /** Opens the hub and taps its one meal plan; waits until the plan's weeks are loaded. */
    private Dialog openLeanPlan() throws Exception {
        // Passes an `auth_token` extra, which `planDetailListsTheWeeksOrOpensTheSummary` leaves
        // out.
        hub = Robolectric.buildActivity(NutritionActivity.class, new Intent().putExtra("auth_token", "tok")).setup().get();
        RecyclerView plans = rows(hub.getWindow().getDecorView(), R.id.rv_nutrition_plans);
        // The server's plan list must hold exactly one plan for this helper to work.
        assertEquals(1, plans.getChildCount());
        assertEquals("Lean Meal Plan", text(plans.getChildAt(0), R.id.tvTitle));
        tap(plans.getChildAt(0), R.id.ivNutrition);
        // Which dialog class appears depends on the user's saved nutrition state: first-time start
        // or change of plan. A caller that opens it twice resets `ShadowDialog` first, so an older
        // dialog cannot satisfy this wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Makes a raw HTTP call on the test thread. When there is a body, it is sent as UTF-8 JSON.
     */
    private static String send(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Urls.SERVER + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The `\A` delimiter makes `Scanner` return the whole stream as one token. An empty body
        // makes `next()` throw, and an error status makes `getInputStream` throw `IOException`.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Returns null while the profile has no `nutrition` object, which is the state before any plan
     * is started.
     */
    private JsonObject nutritionOf(String email) {
        return server.user(email).getAsJsonObject("profile").getAsJsonObject("nutrition");
    }

    @Test
    public void planWeeksDaysAndMealsFromTheHub() throws Exception {
        loggedInUser("plan1@example.com");
        // Dismissing the dialog still leaves the plan's home screen on the back stack, and the
        // next line reads it from there.
        openLeanPlan().dismiss();
        View home = top();
        RecyclerView weeks = rows(home, R.id.nutrition_home_recyclerview);
        assertEquals(2, weeks.getChildCount());
        // The second week row's start label carries its week number.
        assertEquals("2", text(weeks.getChildAt(1), R.id.nutrition_start_text_btn));
        tap(weeks.getChildAt(1), R.id.rl_main_nutrition);

        View week = top();
        RecyclerView days = rows(week, R.id.day_description_recycler_view);
        // Two pages: the day list page plus one page for the week's text.
        assertEquals(2, ((ViewPager) week.findViewById(R.id.nutrition_plan_week_viewpager)).getAdapter().getCount());
        assertEquals("Day 1", text(days.getChildAt(0), R.id.nutrition_detail_header_text));
        tap(days.getChildAt(0), R.id.rootLayout);

        View day = top();
        assertEquals("Day 1", text(day, R.id.nutrition_header_text));
        RecyclerView meals = rows(day, R.id.nutrition_plan_day_recyclerview);
        // Uses the adapter's count, which includes rows that are not laid out, instead of the
        // attached children.
        assertEquals(4, meals.getAdapter().getItemCount());
        assertEquals("Chicken Rice Bowl", text(meals.getChildAt(1), R.id.nutrition_day_detail_header_text));
        tap(meals.getChildAt(1), R.id.start_cooking_btn);

        View meal = top();
        // Only a prefix is checked, so extra text after the meal name does not break the
        // assertion.
        assertTrue(text(meal, R.id.nutrition_meal_header_text).startsWith("Chicken Rice Bowl"));
        assertEquals(View.VISIBLE, meal.findViewById(R.id.meal_image).getVisibility());
    }

    @Test
    public void startingAPlanForTheFirstTimeOrInsteadOfAnotherSavesItOnTheServer() throws Exception {
        loggedInUser("plan2@example.com");
        Dialog first = openLeanPlan();
        // Exact class equality, so a subclass of the dialog would fail here.
        assertEquals(NutritionPlanStartedFirstTimeDialog.class, first.getClass());
        tap(first.findViewById(R.id.confirm_change_plan_btn));
        // Waits both for the server save and for the day screen to be on top, because confirming
        // does both asynchronously.
        waitFor(() -> nutritionOf("plan2@example.com") != null && top().findViewById(R.id.nutrition_plan_day_recyclerview) != null);
        assertEquals("nplan_lean", nutritionOf("plan2@example.com").get("plan_id").getAsString());
        assertEquals("Day 1", text(top(), R.id.nutrition_header_text));

        // A second user in the same test; the token returned here authenticates the raw profile
        // update below.
        String token = loggedInUser("plan3@example.com");
        // Gives this user another active plan, so opening the plan offers a change instead of a
        // first start.
        send("POST", "/api/user/profile", "{\"token\":\"" + token + "\",\"profile\":{\"nutrition\":"
                + "{\"plan_id\":\"nplan_recipes\",\"startPlan_date\":1700000000000}}}");
        // Clears the first dialog; otherwise `openLeanPlan`'s wait would return it at once.
        ShadowDialog.reset();
        Dialog change = openLeanPlan();
        assertEquals(ChangeNutritionPlanDialog.class, change.getClass());
        tap(change.findViewById(R.id.confirm_change_plan_btn));
        // Passes only once the server's `plan_id` has been replaced by the plan just confirmed.
        waitFor(() -> nutritionOf("plan3@example.com").get("plan_id").getAsString().equals("nplan_lean"));
    }

    @Test
    public void weekPresenterBuildsTheDaysFromTheServerWeek() throws Exception {
        ArrayList<NutritionPlanWeekBean> fetched = new ArrayList<>();
        // Runs the presenter alone with week, plan and an empty second argument. Any failure
        // callback becomes an `AssertionError` carrying the server's message.
        new NutritionPlanWeekFragmentPresenter().getPlanWeek("nweek_1", "", "nplan_lean", new NutritionPlanWeekFragmentInteractor() {
            @Override
            public void onPlanWeekFetched(ArrayList<NutritionPlanWeekBean> weeks) {
                fetched.addAll(weeks);
            }

            @Override
            public void onPlanWeekFetchedFailed(String message) {
                throw new AssertionError(message);
            }
        });
        // The callback fills `fetched` asynchronously, so the wait must come before any assertion.
        waitFor(() -> !fetched.isEmpty());
        // the day list page and one page per week text (the grocery)
        assertEquals(2, fetched.size());
        assertEquals("Grocery", fetched.get(0).getWeekDetailList().get(0).getTitle());
        ArrayList<NutritionDayDetailsBean> days = fetched.get(0).getNutritionDayList();
        // The first week holds seven days. Day 2 has three meals, while day 1's sub header joins
        // its four meal names with " | ".
        assertEquals(7, days.size());
        assertEquals("Day 2", days.get(1).getDayHeader());
        assertEquals("nday_w1_d2", days.get(1).getDayID());
        assertEquals("Protein Oats | Chicken Rice Bowl | Salmon and Greens | Berry Shake", days.get(0).getDaySubHeader());
        assertEquals("Berry Shake", days.get(0).getDayMealList().get(3).getMealName());
        assertEquals(3, days.get(1).getDayMealList().size());
    }

    /** Adds the plan detail to the hub as a start button (weeks) or as the active plan (summary first). */
    private void planDetail(String whichButton) throws Exception {
        // Builds the arguments the detail fragment reads: plan id, name, button kind, and the plan
        // JSON fetched synchronously from the trainer endpoint.
        Bundle args = new Bundle();
        args.putString("plan_id", "nplan_lean");
        args.putString("plan_name", "Lean Meal Plan");
        args.putString("whichButton", whichButton);
        args.putString("json", send("GET", "/api/trainer/nutrition_plan/?token=" + Urls.TRAINER_TOKEN
                + "&trainer_id=5aea2440a87c277c2e2bf738", null));
        NutritionPlanDetailFragment detail = new NutritionPlanDetailFragment();
        detail.setArguments(args);
        // `whichButton` also serves as the tag argument, which `top()` depends on to find this
        // screen.
        FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(hub, detail, whichButton);
        // Runs the pending fragment transaction, so callers can read `top()` right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void planDetailListsTheWeeksOrOpensTheSummary() throws Exception {
        // Opened without an auth token; the detail screens are fed entirely by `planDetail`'s
        // arguments.
        hub = Robolectric.buildActivity(NutritionActivity.class, new Intent()).setup().get();
        planDetail("btnStart");
        RecyclerView weeks = rows(top(), R.id.nutrition_plan_detail_recyclerview);
        assertEquals("Lean Meal Plan", text(top(), R.id.nutrition_header_text));
        assertEquals(2, weeks.getChildCount());
        assertEquals("Week 2", text(weeks.getChildAt(1), R.id.nutrition_detail_header_text));
        tap(weeks.getChildAt(1), R.id.rootLayout);
        RecyclerView days = rows(top(), R.id.day_description_recycler_view);
        assertEquals("Day 1", text(days.getChildAt(0), R.id.nutrition_detail_header_text));

        // Adds a second detail screen on top of the first; `top()` now returns this one.
        planDetail("btnActive");
        ViewPager summary = top().findViewById(R.id.nutrition_plan_summary_viewpager);
        assertEquals(6, summary.getAdapter().getCount());
        // Assumes the pager's first attached child is page 0.
        assertEquals("Goals", text(summary.getChildAt(0), R.id.header));
    }
}
