/*
 * Each public method packs its arguments into a map under fixed display keys and hands it to
 * event, which pushes it as one CleverTap event. sendCleverTapUserProfile instead does its own
 * null check and pushes a profile update. The class has no fields, so nothing is shared between
 * calls and the methods can be called in any order.
 */
package com.zenromex.CurvyCut.apphelper;

import com.clevertap.android.sdk.CleverTapAPI;
import com.zenromex.CurvyCut.CurvyAndCutApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events and the user profile sent to CleverTap. Without a CleverTap account
 * (CleverTapAPI.getDefaultInstance gives null) nothing is sent.
 */
public class AppMethods {

    /**
     * Looked up anew on every call; no instance is kept in the class.
     */
    private static CleverTapAPI cleverTap() {
        return CleverTapAPI.getDefaultInstance(CurvyAndCutApplication.getInstance());
    }

    /**
     * When there is no instance the event is dropped without notice; otherwise properties is
     * pushed as built, under the given name.
     */
    private static void event(String name, Map<String, Object> properties) {
        CleverTapAPI cleverTap = cleverTap();
        if (cleverTap != null) {
            cleverTap.pushEvent(name, properties);
        }
    }

    /**
     * The keys are the labels the profile shows; the two counts are sent as ints, every other
     * value as a string.
     */
    public static void sendCleverTapUserProfile(String name, String email, String subscriptionType, String active,
                                                int workoutsCompleted, int progressPicsTaken, String language) {
        CleverTapAPI cleverTap = cleverTap();
        if (cleverTap == null) {
            return;
        }
        Map<String, Object> profile = new HashMap<>();
        profile.put("Name", name);
        profile.put("Email", email);
        profile.put("Subscription Type", subscriptionType);
        profile.put("Active", active);
        profile.put("Workouts Completed", workoutsCompleted);
        profile.put("Progress Pics Taken", progressPicsTaken);
        profile.put("Language", language);
        cleverTap.pushProfile(profile);
    }

    /**
     * All three values go as strings, under "Signed In", "OS Type" and "Store".
     */
    public static void signin(String signedIn, String osType, String store) {
        Map<String, Object> p = new HashMap<>();
        p.put("Signed In", signedIn);
        p.put("OS Type", osType);
        p.put("Store", store);
        event("Sign In", p);
    }

    public static void signup(String signedUp) {
        Map<String, Object> p = new HashMap<>();
        p.put("Signed Up", signedUp);
        event("Sign Up", p);
    }

    public static void cancelSubscription(String renew, String refund, String subscriptionType, String date) {
        Map<String, Object> p = new HashMap<>();
        p.put("Renew", renew);
        p.put("Refund", refund);
        p.put("Subscription Type", subscriptionType);
        p.put("Date", date);
        event("Cancel Subscription", p);
    }

    /**
     * views is sent as a number, viewed and deviceType as text.
     */
    public static void viewHomeScreen(String viewed, int views, String deviceType) {
        Map<String, Object> p = new HashMap<>();
        p.put("Viewed", viewed);
        p.put("Views", views);
        p.put("Device Type", deviceType);
        event("View Home Screen", p);
    }

    /**
     * lastWorkoutTime is stored under the key "Last Workout".
     */
    public static void selectedFitnessPlan(String planName, int workoutsCompleted, String lastWorkoutTime) {
        Map<String, Object> p = new HashMap<>();
        p.put("Plan Name", planName);
        p.put("Workouts Completed", workoutsCompleted);
        p.put("Last Workout", lastWorkoutTime);
        event("Selected Fitness Plan", p);
    }

    /**
     * Only this method takes the event name from the caller; first, second and third go under
     * "Workout 1" to "Workout 3".
     */
    public static void startWorkoutHome(String eventName, String planName, String first, String second, String third,
                                        String repeat, String circuit, String exercise, String equipment) {
        Map<String, Object> p = new HashMap<>();
        p.put("Plan Name", planName);
        p.put("Workout 1", first);
        p.put("Workout 2", second);
        p.put("Workout 3", third);
        p.put("Repeat", repeat);
        p.put("Circuit", circuit);
        p.put("Exercise", exercise);
        p.put("Equipment", equipment);
        event(eventName, p);
    }

    /**
     * Pushed with the event name "Skip Workout".
     */
    public static void skipCircuit(String planName, String week, String day, String equipment) {
        Map<String, Object> p = new HashMap<>();
        p.put("Plan Name", planName);
        p.put("Week", week);
        p.put("Day", day);
        p.put("Equipment", equipment);
        event("Skip Workout", p);
    }

    /**
     * Pushed as "Quit Workout"; workoutsCompleted goes as a number and duration as text.
     */
    public static void QuitWorkoutSkipCircuit(String completed, String skipped, String quit, int workoutsCompleted, String duration) {
        Map<String, Object> p = new HashMap<>();
        p.put("Completed", completed);
        p.put("Skipped", skipped);
        p.put("Quit", quit);
        p.put("Workouts Completed", workoutsCompleted);
        p.put("Duration", duration);
        event("Quit Workout", p);
    }

    /**
     * restart and change go as text beside the plan's name.
     */
    public static void manageProgram(String restart, String change, String planName) {
        Map<String, Object> p = new HashMap<>();
        p.put("Restart", restart);
        p.put("Change", change);
        p.put("Plan Name", planName);
        event("Manage Program", p);
    }

    public static void playlistData(String opened, String service) {
        Map<String, Object> p = new HashMap<>();
        p.put("Opened", opened);
        p.put("Service", service);
        event("Playlist", p);
    }

    /**
     * The two counts go as numbers and sharedTo as text.
     */
    public static void progressPics(int picsTaken, String sharedTo, int sharedCount) {
        Map<String, Object> p = new HashMap<>();
        p.put("Pics Taken", picsTaken);
        p.put("Shared To", sharedTo);
        p.put("Shared Count", sharedCount);
        event("Progress Pics", p);
    }
}
