/*
 * Shared helpers for the nutrition tests that act on views and then idle the main looper, so
 * posted work has finished before a test reads the screen.
 */
package com.zenromex.CurvyCut.nutrition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenromex.CurvyCut.AppTestBase;

import org.robolectric.Robolectric;

/** Opening screens, tapping and reading views, for the nutrition tests. */
public abstract class NutritionTestBase extends AppTestBase {

    /**
     * `setup()` takes the activity through create, start and resume; the idle then flushes work
     * those steps posted.
     */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Reads the next started activity's class name and throws `NullPointerException` if nothing
     * was started.
     */
    protected static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    protected static void tap(View v) {
        // Clicking only queues some effects, so the idle that follows runs them before the next
        // assertion.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        // Casts to `TextView`: a missing id gives `NullPointerException`, another view type gives
        // `ClassCastException`.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
