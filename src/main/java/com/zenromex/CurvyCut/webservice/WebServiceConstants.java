/*
 * Collects string constants whose values are exact key text, mostly snake_case like "trainer_id",
 * so callers spell each key in one place.
 */
package com.zenromex.CurvyCut.webservice;

public class WebServiceConstants {

    public static final String appVersion="app_version";
    public static final String name="name";
    public static final String email="email";
    public static final String deviceToken="device_token";
    public static final String phone_number="phone";
    public static final String password="password";
    /**
     * These two values are camelCase, unlike most keys here; values are case-sensitive, so keep
     * each spelling as it is.
     */
    public static final String savedData="savedData";
    public static final String savedFavorites="savedFavorites";
    /**
     * deviceType and device_type hold the same text, and editing only one lets them drift apart.
     */
    public static final String deviceType="device_type";
    public static final String device_type="device_type";
    /**
     * WebHelper writes "token" as a literal query name, so changing this value does not reach
     * those calls.
     */
    public static final String token="token";
    public static final String status = "status";

    public static final String height = "height";
    public static final String weight = "weight";
    public static final String gender = "gender";
    public static final String dob = "dob";
    public static final String facebookId = "facebook_id";
    public static final String trainerId ="trainer_id";
    public static final String subscribedPlan ="subscribed_plan";
    public static final String image = "image";

    public static final String diet = "diet";
    public static final String fitnessLevel = "fitness_level";
    public static final String starting_weight = "starting_weight";
    public static final String current_weight = "current_weight";
    public static final String goal_weight = "goal_weight";
    public static final String subscribed_plan_user="subscribed_plan_user";
    public static final String notifications="notifications";
    public static final String active_plan_key="active_plan_key";
    public static final String workout_history="workout_history";
    public static final String stripe_menud_token ="stripe_menud_token";
    public static final String subscription_plan_type ="subscription_plan_type";
    public static final String subscription_plan_name ="subscription_plan_name";
    public static final String latest_workout_summary ="latest_workout_summary";


    /**
     * Mixed-case values like "endPlan_date" must be kept exact, since a key differing only in case
     * is a different key.
     */
    public static final String endPlanDate="endPlan_date";
    public static final String startPlanDate  ="startPlan_date";
    public static final String plan_date  ="plan_date";
}
