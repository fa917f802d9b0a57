/*
 * Wraps one private SharedPreferences file opened in the constructor. Reads return "" or false for
 * missing keys. Writes go through apply, and the workout list is kept as a single Gson JSON string
 * under the caller's key.
 */
package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenromex.CurvyCut.modelclass.WorkoutCompletedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's second preferences store (beside PreferenceConnector): the nutrition auth token,
 * coach-mark flags, the weekly goal's day list and screen flags.
 */
public class PreferencesUtil {

    private static final String PREF_FILE = "CurvyCut_PreferencesUtil";
    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public String getPreferences(String key) {
        return preferences.getString(key, "");
    }

    public void savePreferences(String key, String value) {
        // apply saves in the background, but a read made right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getPreferencesBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void savePreferencesBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clearPreferences(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Removes every value of this store.
     */
    public void clearAll() {
        preferences.edit().clear().apply();
    }

    /**
     * The stored list (as Gson JSON), or an empty list.
     */
    public List<WorkoutCompletedModel> getPreferencesStoryArray(String key) {
        // An absent key gives "", which skips parsing. Gson also returns null for the text "null",
        // and the last line turns that into an empty list.
        String json = preferences.getString(key, "");
        List<WorkoutCompletedModel> list = null;
        if (!json.isEmpty()) {
            list = new Gson().fromJson(json, new TypeToken<List<WorkoutCompletedModel>>() {
            }.getType());
        }
        return list == null ? new ArrayList<WorkoutCompletedModel>() : list;
    }

    public void savePreferencesStoryArray(String key, List<WorkoutCompletedModel> list) {
        // A null list is written as "null", which getPreferencesStoryArray reads back as an empty
        // list.
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
