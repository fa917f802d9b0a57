/*
 * Realm-persisted user profile with three boolean flags (active, subscribed_on, verified) and
 * string fields for everything else, including weights, height and dates. Every public getter and
 * setter delegates to a realmGet$ or realmSet$ method. On an unmanaged instance these touch the
 * plain fields, while a Realm proxy subclass overrides them to read and write the stored row. No
 * accessor validates, converts or parses its value, so any format or range rule is the caller's
 * job.
 */
package com.zenromex.CurvyCut.modelclass;

import io.realm.RealmObject;
import io.realm.UserProfileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserProfile extends RealmObject implements UserProfileRealmProxyInterface {

    /**
     * Every String field here is nullable: Realm String columns accept null unless marked
     * required, and none of these is.
     */
    private String name;
    private String email;
    private String image;
    private String device_token;
    private String dob;
    /**
     * Weight and height are strings, not numbers, so a value such as "72.5" must be parsed before
     * any arithmetic, and a non-numeric string is stored as given.
     */
    private String weight;
    private String height;
    private String gender;
    /**
     * gender, fitness_level, diet, status and notifications are free text, and this class checks
     * no allowed values for them.
     */
    private String fitness_level;
    /**
     * A free-form string, and this class enforces no fixed set of plan values.
     */
    private String subscribed_plan;
    /**
     * startPlan_date, endPlan_date and joined_on are plain strings. Nothing here checks a format
     * or that the end comes after the start, so date math means parsing in the caller.
     */
    private String startPlan_date;
    private String endPlan_date;
    /**
     * starting_weight, current_weight and goal_weight are separate strings, and nothing here keeps
     * them consistent with weight or with each other.
     */
    private String starting_weight;
    private String current_weight;
    private String goal_weight;
    private String diet;
    /**
     * savedData, savedFavorites and the two workout strings hold whatever text callers put in, and
     * this class neither parses nor checks it.
     */
    private String savedData;
    private String notifications;
    private String status;
    private String _id;
    /**
     * Primitive, like subscribed_on and verified, so it can never be null and reads false on an
     * unmanaged profile until set.
     */
    private boolean active;
    private String facebook_id;
    private String google_id;
    private String joined_on;
    private String password;
    private String device_type;
    private boolean subscribed_on;
    private String trainer_id;
    private String user;
    private boolean verified;
    /**
     * A string, so comparing versions as-is goes by characters: "10" sorts before "9".
     */
    private String app_version;
    private String savedFavorites;
    private String latest_workout_summary;

    /**
     * A profile built with new UserProfile() is not a proxy, so it skips the injection and keeps
     * its data in its own fields.
     */
    public UserProfile() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getSavedFavorites() {
        return realmGet$savedFavorites();
    }

    public void setSavedFavorites(String savedFavorites) {
        this.realmSet$savedFavorites(savedFavorites);
    }

    public String getLatest_workout_summary() {
        return realmGet$latest_workout_summary();
    }

    /**
     * Overwrites the previous summary outright, and workout_history is a separate string that the
     * caller must update on its own.
     */
    public void setLatest_workout_summary(String latest_workout_summary) {
        this.realmSet$latest_workout_summary(latest_workout_summary);
    }

    /**
     * Declared among the methods rather than with the other fields, but it is persisted and
     * accessed the same way, through realmGet$workout_history and realmSet$workout_history.
     */
    private String workout_history;

    public String getWorkout_history() {
        return realmGet$workout_history();
    }

    /**
     * Replaces the whole string, so adding an entry means reading getWorkout_history, combining,
     * and writing the result back.
     */
    public void setWorkout_history(String workout_history) {
        this.realmSet$workout_history(workout_history);
    }

    public String getApp_version() {
        return realmGet$app_version();
    }

    public void setApp_version(String app_version) {
        this.realmSet$app_version(app_version);
    }

    public String getSavedData() {
        return realmGet$savedData();
    }

    /**
     * Replaces the entire string; nothing here merges it with the earlier value.
     */
    public void setSavedData(String savedData) {
        this.realmSet$savedData(savedData);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    /**
     * Returned as stored, with no parsing, so a bad or empty string reaches the caller unchanged.
     */
    public String getDob() {
        return realmGet$dob();
    }

    public void setDob(String dob) {
        this.realmSet$dob(dob);
    }

    /**
     * Returns the raw string, which is null on an unmanaged profile where it was never set.
     */
    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        this.realmSet$weight(weight);
    }

    public String getHeight() {
        return realmGet$height();
    }

    public void setHeight(String height) {
        this.realmSet$height(height);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        this.realmSet$gender(gender);
    }

    public String getFitness_level() {
        return realmGet$fitness_level();
    }

    public void setFitness_level(String fitness_level) {
        this.realmSet$fitness_level(fitness_level);
    }

    public String getSubscribed_plan() {
        return realmGet$subscribed_plan();
    }

    public void setSubscribed_plan(String subscribed_plan) {
        this.realmSet$subscribed_plan(subscribed_plan);
    }

    public String getStartPlan_date() {
        return realmGet$startPlan_date();
    }

    public void setStartPlan_date(String startPlan_date) {
        this.realmSet$startPlan_date(startPlan_date);
    }

    public String getEndPlan_date() {
        return realmGet$endPlan_date();
    }

    public void setEndPlan_date(String endPlan_date) {
        this.realmSet$endPlan_date(endPlan_date);
    }

    /**
     * Nothing here normalises the value, so case and whitespace come back exactly as set.
     */
    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    public String getImage() {
        return realmGet$image();
    }

    /**
     * Stores whatever string is passed, and nothing here checks that it points to an image.
     */
    public void setImage(String image) {
        this.realmSet$image(image);
    }

    public String getDevice_token() {
        return realmGet$device_token();
    }

    /**
     * Stores the token as given, so an empty string stays empty rather than becoming null.
     */
    public void setDevice_token(String device_token) {
        this.realmSet$device_token(device_token);
    }

    public String getStarting_weight() {
        return realmGet$starting_weight();
    }

    public void setStarting_weight(String starting_weight) {
        this.realmSet$starting_weight(starting_weight);
    }

    public String getCurrent_weight() {
        return realmGet$current_weight();
    }

    public void setCurrent_weight(String current_weight) {
        this.realmSet$current_weight(current_weight);
    }

    public String getGoal_weight() {
        return realmGet$goal_weight();
    }

    public void setGoal_weight(String goal_weight) {
        this.realmSet$goal_weight(goal_weight);
    }

    public String getDiet() {
        return realmGet$diet();
    }

    public void setDiet(String diet) {
        this.realmSet$diet(diet);
    }

    public String getNotifications() {
        return realmGet$notifications();
    }

    public void setNotifications(String notifications) {
        this.realmSet$notifications(notifications);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        this.realmSet$status(status);
    }

    public String get_id() {
        return realmGet$_id();
    }

    /**
     * Accepts any string, and nothing here keeps _id unique across profiles.
     */
    public void set_id(String _id) {
        this.realmSet$_id(_id);
    }

    /**
     * Returns the primitive directly, so an unset flag gives false and cannot be told apart from
     * one set to false.
     */
    public boolean isActive() {
        return realmGet$active();
    }

    public void setActive(boolean active) {
        this.realmSet$active(active);
    }

    /**
     * Null until set on an unmanaged profile. facebook_id and google_id are independent, so
     * either, both or neither may be filled.
     */
    public String getFacebook_id() {
        return realmGet$facebook_id();
    }

    public void setFacebook_id(String facebook_id) {
        this.realmSet$facebook_id(facebook_id);
    }

    public String getGoogle_id() {
        return realmGet$google_id();
    }

    public void setGoogle_id(String google_id) {
        this.realmSet$google_id(google_id);
    }

    public String getJoined_on() {
        return realmGet$joined_on();
    }

    public void setJoined_on(String joined_on) {
        this.realmSet$joined_on(joined_on);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        this.realmSet$password(password);
    }

    public String getDevice_type() {
        return realmGet$device_type();
    }

    public void setDevice_type(String device_type) {
        this.realmSet$device_type(device_type);
    }

    /**
     * A boolean flag stored apart from the string subscribed_plan, so an unset profile reads false
     * here even when a plan string is present.
     */
    public boolean isSubscribed_on() {
        return realmGet$subscribed_on();
    }

    /**
     * Leaves subscribed_plan, startPlan_date and endPlan_date untouched, so keeping them
     * consistent is up to the caller.
     */
    public void setSubscribed_on(boolean subscribed_on) {
        this.realmSet$subscribed_on(subscribed_on);
    }

    public String getTrainer_id() {
        return realmGet$trainer_id();
    }

    public void setTrainer_id(String trainer_id) {
        this.realmSet$trainer_id(trainer_id);
    }

    public String getUser() {
        return realmGet$user();
    }

    public void setUser(String user) {
        this.realmSet$user(user);
    }

    public boolean isVerified() {
        return realmGet$verified();
    }

    /**
     * Writes only this flag and does not change status or active, which are stored separately.
     */
    public void setVerified(boolean verified) {
        this.realmSet$verified(verified);
    }

    /**
     * The realmGet$ and realmSet$ overrides below are the only code that touches the fields
     * directly. A managed proxy overrides them, so logic added here would not run for managed
     * profiles.
     */
    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$app_version() {
        return app_version;
    }

    @Override
    public String realmGet$current_weight() {
        return current_weight;
    }

    @Override
    public String realmGet$device_token() {
        return device_token;
    }

    @Override
    public String realmGet$device_type() {
        return device_type;
    }

    @Override
    public String realmGet$diet() {
        return diet;
    }

    @Override
    public String realmGet$dob() {
        return dob;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$endPlan_date() {
        return endPlan_date;
    }

    @Override
    public String realmGet$facebook_id() {
        return facebook_id;
    }

    @Override
    public String realmGet$fitness_level() {
        return fitness_level;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$goal_weight() {
        return goal_weight;
    }

    @Override
    public String realmGet$google_id() {
        return google_id;
    }

    @Override
    public String realmGet$height() {
        return height;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$joined_on() {
        return joined_on;
    }

    @Override
    public String realmGet$latest_workout_summary() {
        return latest_workout_summary;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$notifications() {
        return notifications;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$savedData() {
        return savedData;
    }

    @Override
    public String realmGet$savedFavorites() {
        return savedFavorites;
    }

    @Override
    public String realmGet$startPlan_date() {
        return startPlan_date;
    }

    @Override
    public String realmGet$starting_weight() {
        return starting_weight;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public boolean realmGet$subscribed_on() {
        return subscribed_on;
    }

    @Override
    public String realmGet$subscribed_plan() {
        return subscribed_plan;
    }

    @Override
    public String realmGet$trainer_id() {
        return trainer_id;
    }

    @Override
    public String realmGet$user() {
        return user;
    }

    @Override
    public boolean realmGet$verified() {
        return verified;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public String realmGet$workout_history() {
        return workout_history;
    }

    /**
     * Assigns without checks, so an empty or null id is stored as given on an unmanaged profile,
     * and set_id adds nothing on top.
     */
    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    /**
     * Takes a primitive, so passing a null Boolean to setActive throws on unboxing before this
     * runs.
     */
    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public void realmSet$app_version(String app_version) {
        this.app_version = app_version;
    }

    @Override
    public void realmSet$current_weight(String current_weight) {
        this.current_weight = current_weight;
    }

    @Override
    public void realmSet$device_token(String device_token) {
        this.device_token = device_token;
    }

    @Override
    public void realmSet$device_type(String device_type) {
        this.device_type = device_type;
    }

    @Override
    public void realmSet$diet(String diet) {
        this.diet = diet;
    }

    @Override
    public void realmSet$dob(String dob) {
        this.dob = dob;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$endPlan_date(String endPlan_date) {
        this.endPlan_date = endPlan_date;
    }

    @Override
    public void realmSet$facebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    @Override
    public void realmSet$fitness_level(String fitness_level) {
        this.fitness_level = fitness_level;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$goal_weight(String goal_weight) {
        this.goal_weight = goal_weight;
    }

    @Override
    public void realmSet$google_id(String google_id) {
        this.google_id = google_id;
    }

    @Override
    public void realmSet$height(String height) {
        this.height = height;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$joined_on(String joined_on) {
        this.joined_on = joined_on;
    }

    @Override
    public void realmSet$latest_workout_summary(String latest_workout_summary) {
        this.latest_workout_summary = latest_workout_summary;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$notifications(String notifications) {
        this.notifications = notifications;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$savedData(String savedData) {
        this.savedData = savedData;
    }

    @Override
    public void realmSet$savedFavorites(String savedFavorites) {
        this.savedFavorites = savedFavorites;
    }

    @Override
    public void realmSet$startPlan_date(String startPlan_date) {
        this.startPlan_date = startPlan_date;
    }

    @Override
    public void realmSet$starting_weight(String starting_weight) {
        this.starting_weight = starting_weight;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$subscribed_on(boolean subscribed_on) {
        this.subscribed_on = subscribed_on;
    }

    @Override
    public void realmSet$subscribed_plan(String subscribed_plan) {
        this.subscribed_plan = subscribed_plan;
    }

    @Override
    public void realmSet$trainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    @Override
    public void realmSet$user(String user) {
        this.user = user;
    }

    @Override
    public void realmSet$verified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$workout_history(String workout_history) {
        this.workout_history = workout_history;
    }
}
