package com.zenromex.CurvyCut.plans;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.new_features.interactor.WeekDialogInteractor;
import com.zenromex.CurvyCut.new_features.view.dialog.WeekDialog;
import com.zenromex.CurvyCut.wheel.AbstractWheel;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The week wheel of the progress pictures' week picker: its items are the weeks 1 to 52, a drag
 * moves one week a row, and Done reports the week in the middle.
 */
public class WeekWheelTest extends AppTestBase {

    private String picked;

    /** Drags the wheel up by the given distance, slowly enough not to fling. */
    private static void drag(AbstractWheel wheel, int pixels) {
        // The three events are spread over three seconds, so the lift comes with a low velocity
        // and the wheel settles on a row without coasting past it.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 2000 - pixels, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 2000 - pixels, 0));
    }

    /**
     * The dialog keeps its wheel between shows, so each pick starts from the week the previous one
     * left in the middle.
     */
    private String pick(WeekDialog dialog, AbstractWheel wheel, int pixels) {
        dialog.show();
        drag(wheel, pixels);
        dialog.findViewById(R.id.week_dialog_done).performClick();
        return picked;
    }

    @Test
    public void draggingTheWheelPicksTheWeekInTheMiddleUpToTheLast() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WeekDialog dialog = new WeekDialog(screen, new WeekDialogInteractor() {
            @Override
            public void OnWeekSelected(String week, int weekPosition) {
                picked = week;
            }

            @Override
            public void onWeekUnselected(String week) {
            }
        }, 1);
        AbstractWheel wheel = dialog.findViewById(R.id.week_view);
        // the wheel shows five rows of the adapter's item views
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Five rows fill the measured height, so one row is a fifth of it.
        int row = wheel.getMeasuredHeight() / 5;

        assertEquals("Week1", pick(dialog, wheel, 0));
        // Starting from Week1, four rows up moves the middle to Week5.
        assertEquals("Week5", pick(dialog, wheel, 4 * row));
        // A hundred rows from Week5 would run far past the end, and the wheel stops at Week52, its
        // last item.
        assertEquals("Week52", pick(dialog, wheel, 100 * row));
        // A negative distance drags down, one row back from the last week.
        assertEquals("Week51", pick(dialog, wheel, -row));
    }
}
