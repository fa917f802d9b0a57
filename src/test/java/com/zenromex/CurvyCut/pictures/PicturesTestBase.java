/*
 * Base for the progress picture tests: logs a user in on the server, copies the user's token and
 * ids into preferences, starts Home, and opens the pictures fragment through Home's button. Its
 * helpers read the picture grid as section titles and pictures, drain Home's started intents while
 * waiting, hand a finished activity's result back to Home, and find pager pages, popup menus or
 * visible text. `home` must run first, because it sets the `home` and `email` fields that every
 * other helper reads. After each UI action the main looper is idled.
 */
package com.zenromex.CurvyCut.pictures;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the progress pictures tests: a logged-in Home, the pictures screen, its grid. */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class PicturesTestBase extends AppTestBase {

    /**
     * The order matters: a test passes grant results matched by index to this array.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by `home()`; every view lookup and started-intent check goes through this activity.
     */
    protected HomeActivity home;
    /**
     * Set by `home()`; `storedPictures()` reads this user's server profile.
     */
    protected String email;

    /** The user stored on the server and logged in; Home started as the launcher leaves it. */
    protected HomeActivity home(String email) throws Exception {
        this.email = email;
        loggedInUser(email);
        JsonObject u = server.user(email);
        // The preferences are filled from the server's user record before Home is built, so Home
        // starts logged in as that user.
        PreferenceConnector.writeString("token", server.tokenFor(email), app);
        PreferenceConnector.writeString("user_id", u.get("_id").getAsString(), app);
        PreferenceConnector.writeString("trainerId", u.get("trainer_id").getAsString(), app);
        PreferenceConnector.writeString("trainer_token", "YOUR_TRAINER_TOKEN", app);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Home started and its filter images downloaded (the frames are built from them). */
    protected void homeWithFilters(String email) throws Exception {
        home(email);
        // Home writes the filter images to external storage. Only each task's index-1 file is
        // awaited here.
        waitFor(() -> filterFile("double1.png").length() > 0 && filterFile("single1.png").length() > 0);
    }

    /** Home (with the filter images if asked) and the pictures screen showing one picture of November 2023. */
    protected void onePicture(String email, boolean filters) throws Exception {
        if (filters) {
            homeWithFilters(email);
        } else {
            home(email);
        }
        // The picture is added on the server before the screen opens, so the screen's first fetch
        // includes it.
        server.addProgressPicture(email, "1700000000000", "14-11-2023 10:00:00", "150 lbs");
        openPictures();
        grantPermissions();
    }

    static File filterFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "CurvyAndCutApplication/" + name);
    }

    /** Home's progress pictures button: the first tap shows the coach marks, the next opens the screen. */
    protected void openPictures() throws Exception {
        // At most two taps, stopping once the fragment exists, so the coach marks shown on a first
        // visit are gone through.
        for (int tap = 0; tap < 2 && pictures() == null; tap++) {
            view(R.id.rl_progress_pic).performClick();
            idle();
        }
        // Either outcome ends the wait: the placeholder for a user with no pictures, or grid items
        // for a user with some.
        waitFor(() -> view(R.id.placeholder).getVisibility() == View.VISIBLE || gridCount() > 0);
    }

    protected SettingPicturesFragmentWithFilter pictures() {
        return (SettingPicturesFragmentWithFilter) home.getSupportFragmentManager().findFragmentByTag("settingpicfragment");
    }

    protected View view(int id) {
        return home.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the view of the dialog; returns the dialog shown last (one the tap opened, if any). */
    protected static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
        // If the tap opened no dialog, the same dialog is returned again.
        return ShadowDialog.getLatestDialog();
    }

    protected int gridCount() {
        RecyclerView grid = home.findViewById(R.id.setting_pic_recycv);
        // Counts every adapter item, section titles included, so one picture gives 2. That is why
        // tests wait for `gridCount() == 2`.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** The grid as shown: section titles, and "pic" for each picture. */
    protected List<String> grid() {
        RecyclerView grid = home.findViewById(R.id.setting_pic_recycv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // `TextView` children are section titles; any other child is a picture cell.
            shown.add(child instanceof TextView ? ((TextView) child).getText().toString() : "pic");
        }
        return shown;
    }

    protected void tapPicture(int index) {
        RecyclerView grid = home.findViewById(R.id.setting_pic_recycv);
        int seen = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // The post-increment compares before counting, so index 0 is the first picture cell;
            // title rows are never counted.
            if (!(child instanceof TextView) && seen++ == index) {
                child.findViewById(R.id.gallery_image_icon).performClick();
                return;
            }
        }
        throw new AssertionError("no picture " + index);
    }

    protected JsonArray storedPictures() {
        return server.user(email).getAsJsonObject("profile").getAsJsonArray("progress_pictures");
    }

    protected String stored(int index, String key) {
        return storedPictures().get(index).getAsJsonObject().get(key).getAsString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void grantPermissions() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    /** The next activity Home started for the class or action (others are skipped), waiting up to wait ms. */
    protected Intent started(String classOrAction, long wait) {
        // Each pass advances the main looper clock by 100 ms, then drains Home's started intents.
        // Those that match neither the action nor the class name are consumed and lost.
        long end = System.currentTimeMillis() + wait;
        // A do-while, so a wait of 0 still checks once; it returns null if nothing matched in
        // time.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
                if (classOrAction.equals(i.getAction()) || (i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName()))) {
                    return i;
                }
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    protected Intent started(String classOrAction) {
        // Waits up to 10,000 ms.
        return started(classOrAction, 10000);
    }

    /** The pager's page view at the position. */
    protected static View page(ViewPager pager, int position) throws Exception {
        // Jumps without smooth scrolling, then matches the child whose private
        // `ViewPager.LayoutParams` `position` field equals the page.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ((int) field(pager.getChildAt(i).getLayoutParams(), ViewPager.LayoutParams.class, "position") == position) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Reads a private field by reflection. It throws if the field is absent from `type`.
     */
    protected static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    protected static <T extends Activity> T run(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** Hands a finished activity's result back to Home, which started it. */
    protected void returnResult(Intent started, Activity finished) {
        // Delivers the finished activity's result code and intent to Home as the result of the
        // request that started it.
        shadowOf(home).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Whether a visible TextView under the root shows the text. */
    protected static boolean shows(View root, String text) {
        // `isShown()` is false if the view or any ancestor is not visible, so hidden text never
        // matches. Children are searched depth-first.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A small JPEG file, as a picker leaves it. */
    protected static File jpeg(File file) throws Exception {
        // A 40 by 60 pixel bitmap written as JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
