/*
 * Drives the recipe screens with Robolectric: the tabbed recipe menu, the list of recipe weeks, a
 * week's meals, the search over already loaded meals, and the meal detail with its image, video,
 * macros and collapsible sections. Screens are opened from the intents the previous screen
 * started, so each step checks the extras passed along. `week` opens a week's meal list and waits
 * for its rows; the search test then reads the meals that load left in `CurvyAndCutApplication`'s
 * list. Asynchronous loads are awaited with `waitFor` before any row is read.
 */
package com.zenromex.CurvyCut.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.FullscreenFragmentActivity;
import com.zenromex.CurvyCut.activities.NutritionandMacrosActivity;
import com.zenromex.CurvyCut.activities.recipe.RecipeItemActivity;
import com.zenromex.CurvyCut.activities.recipe.RecipeItemDetailActivity;
import com.zenromex.CurvyCut.activities.recipe.RecipeSearchActivity;
import com.zenromex.CurvyCut.activities.recipe.RecipesActivity;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.recipetab.RecipesTabActivity;
import com.zenromex.CurvyCut.webservice.Urls;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The recipe tabs, the recipe weeks, the search and the meal detail, against the stand-in server. */
public class RecipesTest extends NutritionTestBase {

    /** The meal names a list shows, row by row. */
    private static List<String> names(RecyclerView rows) {
        // Reads only children that are laid out, not every adapter item, so long lists report just
        // their visible rows.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.recipe_item_name));
        }
        return names;
    }

    private static RecyclerView page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // `ViewPager` children are not kept in page order, so the page is found by its left
            // edge. For example, position 2 with a width of 400 px expects the child at left 800.
            // Only attached pages can be found.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static NutritionMealBean meal(Intent detail) {
        // The detail intent carries the whole meal as a serializable `NutritionMealBean`.
        return (NutritionMealBean) detail.getSerializableExtra("extra_meal_data");
    }

    /** The meals of a recipe week as RecipeItemActivity lists them, with the week's label. */
    private RecipeItemActivity week(String weekId) throws Exception {
        // Opens a week's meals directly with a fixed header label, and returns once at least one
        // row is laid out.
        Intent intent = new Intent(app, RecipeItemActivity.class)
                .putExtra("extra_week_id", weekId).putExtra("extra_header_label", "Extras");
        RecipeItemActivity items = open(RecipeItemActivity.class, intent);
        RecyclerView rows = items.findViewById(R.id.rv_recipes);
        waitFor(() -> rows.getChildCount() > 0);
        return items;
    }

    @Test
    public void recipeTabsFillFromTheServerWeeksAndAMealOpensItsDetail() throws Exception {
        // The trainer token is stored in preferences before the menu opens.
        PreferenceConnector.writeString("trainer_token", Urls.TRAINER_TOKEN, app);
        NutritionandMacrosActivity menu = open(NutritionandMacrosActivity.class, null);
        RecyclerView rows = menu.findViewById(R.id.rv_macro_nuti);
        // Clicks the menu row at adapter position 1; `findViewHolderForAdapterPosition` returns
        // null if that row is not laid out.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecipesTabActivity tabs = open(RecipesTabActivity.class, shadowOf(menu).getNextStartedActivity());
        // Four loaded entries correspond to the four tabs asserted below.
        waitFor(() -> CurvyAndCutApplication.getNutritionList().size() == 4);
        ViewPager pager = tabs.findViewById(R.id.nutrition_viewpager);
        TabLayout titles = tabs.findViewById(R.id.nutrition_tab);
        assertEquals(4, titles.getTabCount());
        assertEquals(List.of("Banana Pancakes", "Protein Oats"), names(page(pager, 0)));

        // Selecting a tab only queues the page change; idling lets the pager move before
        // `getCurrentItem` is read.
        titles.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView dinner = page(pager, 2);
        assertEquals(List.of("Chickpea Curry"), names(dinner));
        tap(dinner.getChildAt(0));
        assertEquals("Chickpea Curry", meal(shadowOf(tabs).getNextStartedActivity()).getMealName());

        tap(tabs, R.id.search_btn);
        assertEquals(RecipeSearchActivity.class.getName(), started(tabs));
    }

    @Test
    public void recipeWeekRowsOpenTheWeekMealsAndTheirDetail() throws Exception {
        RecipesActivity recipes = open(RecipesActivity.class, null);
        RecyclerView weeks = recipes.findViewById(R.id.rv_recpies);
        waitFor(() -> weeks.getChildCount() > 0);
        // The week row shows "Healthy", while the opened meal list is headed "Healthy Recipes".
        // The same header label is then forwarded to the detail intent.
        assertEquals("Healthy", text(weeks.getChildAt(0), R.id.tv_title));
        tap(weeks.getChildAt(0));
        Intent next = shadowOf(recipes).getNextStartedActivity();
        assertEquals("rweek_1", next.getStringExtra("extra_week_id"));

        RecipeItemActivity items = open(RecipeItemActivity.class, next);
        RecyclerView rows = items.findViewById(R.id.rv_recipes);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("Healthy Recipes", text(items, R.id.txt_title));
        assertEquals(List.of("Banana Pancakes", "Protein Oats"), names(rows));
        tap(rows.getChildAt(1));
        Intent detail = shadowOf(items).getNextStartedActivity();
        assertEquals("Protein Oats", meal(detail).getMealName());
        assertEquals("Healthy Recipes", detail.getStringExtra("extra_header_label"));
    }

    @Test
    public void searchFiltersTheLoadedMealsByNameAndShowsTheEmptyView() throws Exception {
        RecipeItemActivity items = week("rweek_4");
        tap(items, R.id.btn_search);
        // The search screen receives no meals of its own; it lists the ones the week screen loaded
        // into the application's list.
        RecipeSearchActivity search = open(RecipeSearchActivity.class, shadowOf(items).getNextStartedActivity());
        RecyclerView rows = search.findViewById(R.id.rv_meals);
        assertEquals(List.of("Energy Bites", "Berry Shake"), names(rows));
        EditText field = search.findViewById(R.id.search_editText);
        // Upper-case input still matches "Berry Shake", so the filter ignores case.
        field.setText("SHAKE");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Berry Shake"), names(rows));
        tap(rows.getChildAt(0));
        assertEquals("Berry Shake", meal(shadowOf(search).getNextStartedActivity()).getMealName());

        // Emptying the application-wide list makes a new search screen show its empty view instead
        // of the list.
        CurvyAndCutApplication.getNutritionList().clear();
        RecipeSearchActivity empty = open(RecipeSearchActivity.class, new Intent(app, RecipeSearchActivity.class));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_meal).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_meals).getVisibility());
    }

    @Test
    public void mealDetailShowsImageOrVideoMacrosAndCollapsibleSections() throws Exception {
        RecipeItemActivity items = week("rweek_4");
        RecyclerView rows = items.findViewById(R.id.rv_recipes);
        tap(rows.getChildAt(0));
        RecipeItemDetailActivity bites = open(RecipeItemDetailActivity.class, shadowOf(items).getNextStartedActivity());
        assertEquals(View.VISIBLE, bites.findViewById(R.id.meal_image).getVisibility());
        // The first meal has an image, so the video region stays hidden.
        assertEquals(View.GONE, bites.findViewById(R.id.video_region).getVisibility());
        tap(bites, R.id.meal_image);
        Intent full = shadowOf(bites).getNextStartedActivity();
        // Tapping the image starts a full-screen view with the server image URL.
        assertEquals(Urls.SERVER + "/uploads/nutritionplans/image.png", full.getStringExtra("meal_image"));

        ViewGroup sections = bites.findViewById(R.id.day_detail_layout);
        assertEquals("Energy Bites", text(sections, R.id.nutrition_meal_header_text));
        // Macros are shown in one line: calories, then protein, carbs and fat in grams.
        assertEquals("180 kcal | P 30g | C 40g | F 12g", text(sections, R.id.nutrition_meal_macros_text));
        // Five children in the detail layout: the header at index 0, then the sections; index 1 is
        // the ingredients section.
        assertEquals(5, sections.getChildCount());
        View ingredients = sections.getChildAt(1);
        assertEquals("Ingredients", text(ingredients, R.id.nutrition_detail_text));
        View content = ingredients.findViewById(R.id.nutrition_meal_content_text);
        assertEquals(View.GONE, content.getVisibility());
        // Each tap on a section header toggles its content between gone and visible.
        tap(ingredients, R.id.header);
        assertEquals(View.VISIBLE, content.getVisibility());
        tap(ingredients, R.id.header);
        assertEquals(View.GONE, content.getVisibility());

        tap(rows.getChildAt(1));
        RecipeItemDetailActivity shake = open(RecipeItemDetailActivity.class, shadowOf(items).getNextStartedActivity());
        VideoView video = shake.findViewById(R.id.exercise_video);
        assertEquals(View.VISIBLE, shake.findViewById(R.id.video_region).getVisibility());
        assertEquals(Urls.SERVER + "/uploads/workouts/video.mp4", shadowOf(video).getVideoPath());
        // The second meal has a video, which starts playing without a tap.
        assertTrue(video.isPlaying());
        // The operation view toggles playback: pausing shows the play icon, and a second tap
        // resumes.
        tap(shake, R.id.video_operation_view);
        assertEquals(View.VISIBLE, shake.findViewById(R.id.play_icon).getVisibility());
        assertTrue(!video.isPlaying());
        tap(shake, R.id.video_operation_view);
        assertTrue(video.isPlaying());
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        // Sets a known level of 5, so muting to 0 and restoring to exactly 5 can both be checked.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        tap(shake, R.id.volume_icon);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(shake, R.id.mute_icon);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(shake, R.id.fullscreen_mode_btn);
        assertEquals(FullscreenFragmentActivity.class.getName(), started(shake));
    }
}
