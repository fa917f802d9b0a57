/*
 * Exercises the nutrition screens in Robolectric: Home's nutrition entry and its auth token, the
 * hub's web tiles and bottom bar, the Nutrition & Macros menu, the four-page macros calculator and
 * the meal split. Screens are opened with open, driven with tap and read with text and started,
 * all inherited helpers. Calculator pages are found by the tag FragmentPagerAdapter gives them.
 * Calculator tests fill page one through bmr, then move on with btn_view_next. They check both the
 * text shown and the values written to preferences.
 */
package com.zenromex.CurvyCut.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.NutritionandMacrosActivity;
import com.zenromex.CurvyCut.activities.WebPagesActivity;
import com.zenromex.CurvyCut.activities.macros.NutritionMacrosAndMicrosActivity;
import com.zenromex.CurvyCut.activities.macros.NutritionMainScreen;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.recipetab.RecipesTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The nutrition hub, the Nutrition & Macros menu, the macros calculator and its split. */
public class NutritionHubTest extends NutritionTestBase {

    @Test
    public void homeFetchesTheAuthTokenAndOpensTheHubWithIt() throws Exception {
        String email = "hub1@example.com";
        loggedInUser(email);
        server.markSubscribed(email);
        billing.own(app.getString(R.string.monthly_product));
        Utility.writeActivePlanKey("plan_curvy_basics", app);
        PreferenceConnector.writeString("start_date", Utility.getCurrentDateUS(), app);
        PreferenceConnector.writeString("trainer_token", "YOUR_TRAINER_TOKEN", app);
        // granted, so the schedule asks for no permission while the test taps
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        HomeActivity home = open(HomeActivity.class, null);
        // Drains every activity Home started while launching, so the next started intent can only
        // come from the nutrition tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        home.findViewById(R.id.rl_nutrition).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(NutritionActivity.class.getName(), hub.getComponent().getClassName());
        String token = hub.getStringExtra("auth_token");
        // The token Home hands the hub equals the one the server stored on the profile. The second
        // tap is checked without polling, because the token is now kept locally.
        assertEquals(token, server.user(email).getAsJsonObject("profile").get("stripe_menud_token").getAsString());
        // stored: the next tap opens the hub at once
        tap(home, R.id.rl_nutrition);
        assertEquals(token, shadowOf(home).getNextStartedActivity().getStringExtra("auth_token"));
    }

    @Test
    public void hubTilesLoadTheWebPagesWithTheTokenAndTheBottomBarReturns() {
        // The same token goes into preferences and into the intent extra. Both web pages are
        // expected to load with tok42 in their query.
        CurvyAndCutApplication.getInstance().getPreferencesUtil().savePreferences("user_auth_toekn", "tok42");
        Intent start = new Intent(app, NutritionActivity.class).putExtra("auth_token", "tok42");
        NutritionActivity hub = open(NutritionActivity.class, start);
        tap(hub, R.id.macro_calc);
        WebPagesActivity macro = open(WebPagesActivity.class, shadowOf(hub).getNextStartedActivity());
        assertEquals("MACRO CALCULATOR", text(macro, R.id.headerText));
        assertEquals("https://embed.example/?authToken=tok42&deepLink=macros",
                shadowOf((WebView) macro.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // Meal plans load the same base page without the deep link.
        tap(hub, R.id.meal_plans);
        WebPagesActivity meal = open(WebPagesActivity.class, shadowOf(hub).getNextStartedActivity());
        assertEquals("MEAL PLANS", text(meal, R.id.headerText));
        assertEquals("https://embed.example/?authToken=tok42",
                shadowOf((WebView) meal.findViewById(R.id.mWebView)).getLastLoadedUrl());

        // Progress and community start nothing; the hub finishes with a result whose SCREEN extra
        // names the tab. A finished hub is not reused, so each tab gets a fresh one.
        tap(hub, R.id.rl_progress_pic);
        assertEquals(2410, shadowOf(hub).getResultCode());
        assertEquals("progress", shadowOf(hub).getResultIntent().getStringExtra("SCREEN"));
        assertTrue(hub.isFinishing());
        NutritionActivity hub2 = open(NutritionActivity.class, start);
        tap(hub2, R.id.rl_community);
        assertEquals("community", shadowOf(hub2).getResultIntent().getStringExtra("SCREEN"));
        NutritionActivity hub3 = open(NutritionActivity.class, start);
        // The home item starts HomeActivity instead, and the hub still finishes.
        tap(hub3, R.id.rl_home);
        assertEquals(HomeActivity.class.getName(), started(hub3));
        assertTrue(hub3.isFinishing());
    }

    @Test
    public void menuRowsOpenHubRecipesCalculatorAndCustomPlanPage() {
        NutritionandMacrosActivity menu = open(NutritionandMacrosActivity.class, null);
        RecyclerView rows = menu.findViewById(R.id.rv_macro_nuti);
        String[] expected = {NutritionActivity.class.getName(), RecipesTabActivity.class.getName(),
                NutritionMainScreen.class.getName(), WebPagesActivity.class.getName()};
        for (int i = 0; i < 4; i++) {
            // Scrolling and idling make the row's view holder exist before it is looked up. The
            // fourth row also carries a page extra of 9.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(expected[i], next.getComponent().getClassName());
            if (i == 3) {
                assertEquals(9, next.getIntExtra("page", 0));
            }
        }
    }

    // ---- the macros calculator ----

    private static View page(NutritionMainScreen calc, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page not
        // yet created has no fragment, and this throws.
        return calc.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_nutrition + ":" + position).getView();
    }

    /** Fills the first page (150 lb, 5 ft 4 in, 30) and calculates the BMR. */
    private static String bmr(NutritionMainScreen calc, int gender) {
        View one = page(calc, 0);
        ((EditText) one.findViewById(R.id.et_frag_one_weight)).setText("150");
        ((EditText) one.findViewById(R.id.et_frag_one_height)).setText("5");
        ((TextView) one.findViewById(R.id.tv_height_inches)).setText("4");
        ((EditText) one.findViewById(R.id.et_frag_one_age)).setText("30");
        // A gender of 0 leaves both radio buttons untouched.
        if (gender != 0) {
            tap(one, gender);
        }
        tap(one, R.id.btn_frag_one_cal_bmr);
        return text(one, R.id.tv_calculate_bmr);
    }

    @Test
    public void calculatorWorksOutTheMacrosStoresThemAndShowsThemAgain() {
        NutritionMainScreen calc = open(NutritionMainScreen.class, null);
        bmr(calc, R.id.rb_male);
        // The pages run BMR, activity, goal and macros. Each next moves one page, and the last
        // page relabels the button DONE.
        tap(calc, R.id.btn_view_next);
        assertEquals("Total Daily Energy Expenditure", text(calc, R.id.header_nut_txt));
        tap(page(calc, 1), R.id.tv_12);
        tap(calc, R.id.btn_view_next);
        tap(page(calc, 2), R.id.weight_loss);
        tap(calc, R.id.btn_view_next);
        assertEquals("My Macros", text(calc, R.id.header_nut_txt));
        assertEquals("DONE", text(calc, R.id.btn_view_next));
        View four = page(calc, 3);
        assertEquals("PROTEIN = 124 g", text(four, R.id.tv_calculate_tdcp));
        assertEquals("FAT = 47 g", text(four, R.id.tv_calculate_tdcc));
        assertEquals("CARBS = 197 g", text(four, R.id.tv_calculate_tdgc));
        // the first weight range gives its own values after the later rows are bound
        tap(four, R.id.rl_inner_drop);
        RecyclerView ranges = four.findViewById(R.id.rv_frag_four);
        tap(ranges.findViewHolderForAdapterPosition(0).itemView, R.id.under_tv_150);
        assertEquals("PROTEIN = 1358 g", text(four, R.id.tv_calculate_tdcp));

        // DONE shows a dialog. Closing it stores the results, finishes the calculator and starts
        // the split screen.
        tap(calc, R.id.btn_view_next);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("You've calculated your Macros!", text(done.getWindow().getDecorView(), R.id.textView_message));
        done.findViewById(R.id.image_alert_close).performClick();
        assertTrue(PreferenceConnector.readBoolean("is_macro_calculated", false, app));
        assertEquals(197L, PreferenceConnector.readLong("carb_calculated", 0L, app));
        assertTrue(calc.isFinishing());
        assertEquals(NutritionMacrosAndMicrosActivity.class.getName(), started(calc));

        NutritionMainScreen again = open(NutritionMainScreen.class, null);
        // With results stored, a new calculator shows the saved carbs and a Recalculate button
        // that goes back to the BMR page.
        assertEquals("Recalculate macros", text(again, R.id.btn_view_next));
        assertEquals("CARBS = 197 g", text(page(again, 3), R.id.tv_calculate_tdgc));
        tap(again, R.id.btn_view_next);
        assertEquals("Basal Metabolic Rate", text(again, R.id.header_nut_txt));
    }

    @Test
    public void bmrByGenderAndItsToasts() {
        NutritionMainScreen calc = open(NutritionMainScreen.class, null);
        // Empty fields and a missing gender each give their own toast. With the fields filled but
        // no gender, the BMR is 0 and next is refused.
        tap(page(calc, 0), R.id.btn_frag_one_cal_bmr);
        assertEquals("Enter valid field !", ShadowToast.getTextOfLatestToast());
        tap(page(calc, 0), R.id.rl_inner_drop);
        assertEquals("Please select Gender", ShadowToast.getTextOfLatestToast());
        assertEquals("0", bmr(calc, 0));
        tap(calc, R.id.btn_view_next);
        assertEquals("Calculate BMR First!", ShadowToast.getTextOfLatestToast());
        assertEquals("1386", bmr(calc, R.id.rb_female));
        // Weight is saved after parsing, hence "150.0". The same figures give 1386 for female and
        // 1552 for male.
        assertEquals("150.0", PreferenceConnector.readString("user_weight", "", app));
        assertEquals("1386", PreferenceConnector.readString("bmr", "", app));
        assertEquals("1552", bmr(calc, R.id.rb_male));
    }

    @Test
    public void eachPageWantsItsChoiceBeforeNext() {
        NutritionMainScreen calc = open(NutritionMainScreen.class, null);
        ViewPager pages = calc.findViewById(R.id.viewpager_nutrition);
        bmr(calc, R.id.rb_male);
        tap(calc, R.id.btn_view_next);
        // This second next comes without an activity choice, so it shows the selection toast and
        // the pager stays on 1.
        tap(calc, R.id.btn_view_next);
        assertEquals(app.getString(R.string.drop_down_select_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pages.getCurrentItem());
        tap(page(calc, 1), R.id.tv_0);
        tap(calc, R.id.btn_view_next);
        // Resetting means the toast read below must be a new one, since it has the same text as
        // the earlier toast.
        ShadowToast.reset();
        tap(calc, R.id.btn_view_next);
        assertEquals(app.getString(R.string.drop_down_select_message), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void activityFactorsAndGoals() {
        NutritionMainScreen calc = open(NutritionMainScreen.class, null);
        bmr(calc, R.id.rb_male);
        View two = page(calc, 1);
        int[] rows = {R.id.tv_0, R.id.tv_12, R.id.tv_35, R.id.tv_6};
        String[] labels = {"0 days per week", "active 1-3 days/ week", "train 4-5 days/ week", "train 5+ times/ week"};
        // Each value is 1552 times a factor, rounded: 1.2 gives 1862.4, 1.375 gives 2134, 1.55
        // gives 2405.6 and 1.725 gives 2677.2.
        String[] tdee = {"1862", "2134", "2406", "2677"};
        for (int i = 0; i < 4; i++) {
            tap(two, rows[i]);
            assertEquals(labels[i], text(two, R.id.nutrition_selection));
            assertEquals(tdee[i], text(two, R.id.tv_frag_two_calculate_bmr));
        }
        // 1552 x 1.725 = 2677.2 goes on unrounded
        View three = page(calc, 2);
        int[] goals = {R.id.weight_loss, R.id.maintain_tone, R.id.weight_gain};
        String[] names = {"Lose Weight", "Maintain/Tone", "Gain Weight "};
        // Losing is 2677.2 × 0.8 = 2141.76, shown as 2142; gaining is 2677.2 × 1.2 = 3212.64,
        // shown as 3213. The rounded 2677 would give 3212.4, so 3213 follows only from the
        // unrounded value.
        String[] daily = {"2142", "2677", "3213"};
        for (int i = 0; i < 3; i++) {
            tap(three, goals[i]);
            assertEquals(names[i], text(three, R.id.gender_txt));
            assertEquals(daily[i], PreferenceConnector.readString("total_daiy_cal", "", app));
        }
    }

    @Test
    public void macrosFor150PoundsAnd2000Calories() {
        NutritionMainScreen calc = open(NutritionMainScreen.class, null);
        bmr(calc, R.id.rb_male);
        tap(calc, R.id.btn_view_next);
        HashMap<String, Double> tdee = new HashMap<>();
        tdee.put("fragmentTwo", 2000.0);
        // Replaces the activity page's result with exactly 2000, so the macros follow from a round
        // number. Maintaining then keeps the total at 2000.
        calc.setPreviousFragValue(tdee);
        tap(page(calc, 2), R.id.maintain_tone);
        View four = page(calc, 3);
        assertEquals("PROTEIN = 124 g", text(four, R.id.tv_calculate_tdcp));
        assertEquals("FAT = 55 g", text(four, R.id.tv_calculate_tdcc));
        // The three figures add back to about 2000 calories at 4, 9 and 4 per gram: 496 + 495 +
        // 1008 = 1999.
        assertEquals("CARBS = 252 g", text(four, R.id.tv_calculate_tdgc));
        // The fat row opens its detail with the same 55 g.
        tap(four, R.id.tv_fat_click);
        assertEquals("55g", text(four, R.id.tv_macro_data));
        assertEquals("FAT", text(four, R.id.nutriton_title));
    }

    @Test
    public void splitDividesTheStoredTotal() {
        // The split reads the daily total from this preference.
        PreferenceConnector.writeString("total_daiy_cal", "2000", app);
        NutritionMacrosAndMicrosActivity split = open(NutritionMacrosAndMicrosActivity.class, null);
        assertEquals("2000", text(split, R.id.tv_cal_daily_carb));
        tap(split, R.id.rl_inner_drop);
        RecyclerView numbers = split.findViewById(R.id.rv_macro_and_micro);
        // Position 3 in the list reads 4, the number of meals chosen.
        tap(numbers.findViewHolderForAdapterPosition(3).itemView, R.id.tv_drop_down);
        assertEquals("4", text(split, R.id.nutrition_selection));
        assertEquals("500", text(split, R.id.tv_calculate_tdcp));
        assertEquals("625", text(split, R.id.tv_calculate_tdcc));
        // the other two meals share what the two workout meals leave
        assertEquals("375", text(split, R.id.tv_calculate_tdgc));
        // With four meals, 500 is 2000 / 4, stored as cme. Two workout meals at 625 each leave
        // 2000 − 1250 = 750, stored as 375 each for the others.
        assertEquals("375", PreferenceConnector.readString("cmnppm", "", app));
        assertEquals("500", PreferenceConnector.readString("cme", "", app));
        // Done shows a dialog. Closing it stamps the current date and returns to the menu.
        tap(split, R.id.btn_done);
        ShadowDialog.getLatestDialog().findViewById(R.id.image_alert_close).performClick();
        assertTrue(!PreferenceConnector.readString("date_current", "", app).isEmpty());
        assertEquals(NutritionandMacrosActivity.class.getName(), started(split));
    }
}
