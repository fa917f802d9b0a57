/*
 * Calls the app's date, workout history and favourite helpers directly, without any screen, and
 * checks what they return. Dates are built relative to today with AppConstants.dayPlus and
 * formatted by Utility.getCurrentDateUS, so the expectations hold on whatever day the suite runs.
 * The favourites test fills Realm itself inside a transaction before marking and unmarking one
 * day.
 */
package com.zenromex.CurvyCut.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.AppTestBase;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedData;
import com.zenromex.CurvyCut.modelclass.WorkoutHistoryBean;

import org.json.JSONArray;
import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

/**
 * The core rules the account jobs rest on: when a plan has expired, the manual workout history
 * kept in pref "manully_history", and favourites kept in Realm through Utility.
 */
public class CoreRulesTest extends AppTestBase {

    /**
     * A day fromToday days away, formatted by the app's own helper so the string matches what the
     * compare methods parse.
     */
    private static String day(int fromToday) {
        return Utility.getCurrentDateUS(AppConstants.dayPlus(new Date(), fromToday));
    }

    @Test
    public void aPlanExpiresOnlyAfterItsEndDayAndManualWorkoutsMayNotLieAhead() {
        // Utility.compareCurrentDate is true for today and later dates, also with a time suffix,
        // and false for yesterday or an empty string. AppConstants.compareCurrentDate is false for
        // today and true for tomorrow.
        assertTrue(Utility.compareCurrentDate(day(0)));
        assertTrue(Utility.compareCurrentDate(day(30) + "T00:00:00.000Z"));
        assertFalse(Utility.compareCurrentDate(day(-1)));
        assertFalse(Utility.compareCurrentDate(""));
        assertFalse(AppConstants.compareCurrentDate(day(0)));
        assertTrue(AppConstants.compareCurrentDate(day(1)));
    }

    @Test
    public void manualHistoryKeepsTheServersManualEntriesAndTakesNewOnes() {
        // The server history holds one manual entry (indexOfWorkout -1) and one program day (index
        // 0).
        String history = AppConstants.parseHistoryJSONString(Arrays.asList(new Gson().fromJson(
                "[{\"label\":\"Legs\",\"date\":\"2024-01-02\",\"indexOfWorkout\":\"-1\"},"
                        + "{\"label\":\"Day 1\",\"date\":\"2024-01-03\",\"indexOfWorkout\":\"0\"}]",
                WorkoutHistoryBean[].class)));
        WorkoutCompletedData run = new WorkoutCompletedData();
        run.setLabel("Run");
        run.setDateWithYear("2024-01-05");
        List<WorkoutCompletedData> list = AppConstants.parseHistory(AppConstants.addmanuallyWorkout(history, run));
        // Two entries remain: the program day is dropped, the server's manual entry is kept, and
        // the new run is appended after it, each with id -1.
        assertEquals(2, list.size());
        assertEquals("Legs 2024-01-02 -1", list.get(0).getLabel() + " " + list.get(0).getDateWithYear() + " " + list.get(0).get_id());
        assertEquals("Run 2024-01-05 -1", list.get(1).getLabel() + " " + list.get(1).getDateWithYear() + " " + list.get(1).get_id());
        // An empty string parses to an empty list.
        assertTrue(AppConstants.parseHistory("").isEmpty());
    }

    @Test
    public void aFavouriteWorkoutIsStoredInRealmAndReadBack() throws Exception {
        final JSONArray days = new JSONArray("[{\"_id\":\"wd_1\",\"workoutComplete\":\"No\"},{\"_id\":\"wd_2\",\"workoutComplete\":\"No\"}]");
        // Realm is filled with two days so favouriteWorkoutData has stored records to mark.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(WorkoutCompletedData.class);
            realm.createOrUpdateAllFromJson(WorkoutCompletedData.class, days);
        });
        // Marking wd_2 makes it the only favourite, and unmarking it later leaves none.
        Utility.favouriteWorkoutData(true, "wd_2");
        List<WorkoutCompletedData> favourites = Utility.getFAvouriteWorkoutData();
        assertEquals(1, favourites.size());
        assertEquals("wd_2", favourites.get(0).get_id());

        Utility.favouriteWorkoutData(false, "wd_2");
        assertTrue(Utility.getFAvouriteWorkoutData().isEmpty());
    }
}
