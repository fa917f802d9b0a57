/*
 * Fetches nutrition plan data with Retrofit and passes the results to a
 * NutritionHomeFragmentInteractor. Callbacks run on the main thread, because each Retrofit
 * instance posts them through a main-looper Handler. getNutritionPlan lists the plans, keeping
 * either those whose label mentions "recipe" or all the others, and passes the raw response string
 * along. prepareData later parses that same string again to locate a plan's week and day;
 * getDayDetails then fetches that week and builds a NutritionDayDetailsBean whose meals come from
 * prepareMealList. getCurrentNutritionPlanFromServer reads the chosen plan id and start date from
 * the user profile, and updateNutritionStatusOnServer writes a new plan id with the current time
 * as its start date.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.apphelper.ApiInterface;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state other than the log tag, and each method builds its own Retrofit service on every
 * call. The one dependency between calls is that prepareData needs the response string produced by
 * getNutritionPlan.
 */
public class NutritionHomeFragmentPresenter {



    /**
     * Tag for the verbose and error log lines written while the plan list and the current plan are
     * parsed.
     */
    private String TAG = "NUTRITION PLAN RES ==>";

    /**
     * Fetches the nutrition plans and reports them (recipe plans or regular plans) through the interactor.
     */
    public void getNutritionPlan(final NutritionHomeFragmentInteractor interactor, final boolean isRecpies) {
        // Built without the shared AppConstants.httpClient, unlike the two profile calls. The
        // callback executor posts onResponse and onFailure to the main looper, so every interactor
        // method is invoked on the main thread.
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(Urls.SERVER + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(ApiInterface.class);
        // Authorised with the trainer token constant and a fixed id argument, not with the
        // signed-in user's stored token.
        Call<ResponseBody> call = apiService.getNutritionPlan(Urls.TRAINER_TOKEN, "5aea2440a87c277c2e2bf738");
        // enqueue returns at once; the interactor hears back later from one of the two callbacks.
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             try {
                                 // A ResponseBody can be read only once, so the string is kept and
                                 // reused for logging, parsing and the interactor. Retrofit leaves
                                 // body() null for an error status; the resulting
                                 // NullPointerException is caught below and reports nothing to the
                                 // interactor.
                                 String responseStr = response.body().string();
                                 AppLogger.Logger.verbose(TAG, "get nutri plan:" + responseStr);
                                 new Gson();
                                 JSONObject jsonObject = new JSONObject(responseStr);
                                 boolean success;
                                 // A missing "success" key throws JSONException and reports a
                                 // failure. A false value skips the block, and no callback is made
                                 // at all.
                                 success = jsonObject.getBoolean("success");
                                 if (success) {
                                     Log.e(TAG, responseStr);
                                     JSONArray jArray = jsonObject.getJSONArray("plans");
                                     // The first four lists get exactly one entry per kept plan,
                                     // so the same index in ids, names, calories and planWeeksIDs
                                     // always describes the same plan. week_numbers and week_ids
                                     // are flattened across all kept plans and are not aligned
                                     // with them.
                                     ArrayList<String> planNamesTempList = new ArrayList<>();
                                     ArrayList<String> planIdsTempList = new ArrayList<>();
                                     ArrayList<String> planCalories = new ArrayList<>();
                                     ArrayList<String> planWeeksIDs = new ArrayList<>();
                                     ArrayList<String> week_numbers = new ArrayList<>();
                                     ArrayList<String> week_ids = new ArrayList<>();
                                     int i;
                                     int j;
                                     // Each plan goes through exactly one branch, and the label
                                     // match ignores case. For example, a plan labelled "Recipe
                                     // Pack" is kept only when isRecpies is true, and a plan
                                     // labelled "Lean 1800" only when it is false.
                                     for (i = 0; i < jArray.length(); i++) {
                                         if (isRecpies) {
                                             if (jArray.getJSONObject(i).getString("label").toLowerCase().contains("recipe")) {
                                                 planNamesTempList.add(jArray.getJSONObject(i).getString("label"));
                                                 planIdsTempList.add(jArray.getJSONObject(i).getString("_id"));
                                                 planCalories.add(jArray.getJSONObject(i).getString("calories"));
                                                 // optJSONArray gives null when the key is missing or
                                                 // holds no array. A plan without weeks therefore
                                                 // still adds an empty string, which keeps
                                                 // planWeeksIDs aligned with the other per-plan
                                                 // lists.
                                                 JSONArray jArrayNutritionplan_weeks = jArray.getJSONObject(i).optJSONArray("nutritionplan_weeks");
                                                 planWeeksIDs.add(jArrayNutritionplan_weeks != null && jArrayNutritionplan_weeks.length() > 0 ? jArrayNutritionplan_weeks.getJSONObject(0).getString("_id") : "");
                                             }
                                         } else {
                                             // Non-recipe plans also feed the flattened week lists
                                             // below; recipe mode leaves week_numbers and week_ids
                                             // empty.
                                             if (!jArray.getJSONObject(i).getString("label").toLowerCase().contains("recipe")) {
                                                 planNamesTempList.add(jArray.getJSONObject(i).getString("label"));
                                                 planIdsTempList.add(jArray.getJSONObject(i).getString("_id"));
                                                 planCalories.add(jArray.getJSONObject(i).getString("calories"));
                                                 JSONArray jArrayNutritionplan_weeks = jArray.getJSONObject(i).optJSONArray("nutritionplan_weeks");
                                                 planWeeksIDs.add(jArrayNutritionplan_weeks != null && jArrayNutritionplan_weeks.length() > 0 ? jArrayNutritionplan_weeks.getJSONObject(0).getString("_id") : "");
                                                 // Runs only when the weeks array exists. The
                                                 // getJSONArray call re-reads that same array, and
                                                 // the loop records the id and week_number of every
                                                 // week in array order.
                                                 if (jArrayNutritionplan_weeks != null) {
                                                     jArrayNutritionplan_weeks = jArray.getJSONObject(i).getJSONArray("nutritionplan_weeks");
                                                     for (j = 0; j < jArrayNutritionplan_weeks.length(); j++) {
                                                         week_ids.add(jArrayNutritionplan_weeks.getJSONObject(j).getString("_id"));
                                                         week_numbers.add(jArrayNutritionplan_weeks.getJSONObject(j).getString("week_number"));
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                     Log.e("WEEK_ID", "" + week_ids);
                                     // The fifth argument is always null. responseStr is handed
                                     // over so that prepareData can parse the plans again without
                                     // a second request.
                                     interactor.onNutritionPlansReceivedSuccessful(planIdsTempList, planNamesTempList, planCalories, responseStr, null, planWeeksIDs, week_numbers, week_ids);
                                 }
                             } catch (IOException e) {
                                 e.printStackTrace();
                                 // An IOException here comes from reading the body stream.
                                 interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later11.");
                             } catch (JSONException e) {
                                 e.printStackTrace();
                                 // Reached when the body is not JSON, or when a plan lacks label,
                                 // _id or calories, or a week lacks _id or week_number.
                                 interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later22.");
                             } catch (NullPointerException e) {
                                 // Only printed; the interactor receives no callback on this path.
                                 e.printStackTrace();
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {
                             // Called for transport errors where no HTTP response arrived at all,
                             // such as a timeout or no route.
                             interactor.onNutritionPlanReceivedFailed("Something went wrong. Please try again later33.");
                         }
                     }
        );
    }


    /**
     * Reads the signed-in user's profile and reports either the stored plan id with its start
     * date, or that no plan is set. The token comes from preferences and defaults to an empty
     * string when nothing has been saved.
     */
    public void getCurrentNutritionPlanFromServer(final NutritionHomeFragmentInteractor mInteractor, Context mContext) {
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(Urls.SERVER + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(AppConstants.httpClient.build())
                .build().create(ApiInterface.class);
        // Only the token is sent. The method looks in the response for user.profile.nutrition, the
        // same nesting that updateNutritionStatusOnServer writes.
        Call<ResponseBody> call =
                apiService.updateUserProfileWithTOken(PreferenceConnector.readString("token", "", mContext));
        call.enqueue(new Callback<ResponseBody>() {
                         @Override
                         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                             try {
                                 // A null body, such as for an error status, is treated the same
                                 // as a profile that has no plan.
                                 if (response.body() != null) {
                                     // This logs the body object itself, not its text; the text is
                                     // read once on the next line.
                                     AppLogger.Logger.verbose(TAG, "on nutri resp:" + response.body());
                                     String strResp = response.body().string();
                                     if (strResp != null) {
                                         JSONObject jObj = new JSONObject(strResp);
                                         // Uses the same layout as Date.toString, with the
                                         // device's default locale and time zone.
                                         SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
                                         // If user or profile is missing, a JSONException is
                                         // thrown and only printed, so no callback is made. If the
                                         // nutrition key is missing, the no-plan callback is made.
                                         if (jObj.getJSONObject("user").getJSONObject("profile").has("nutrition")) {
                                             JSONObject jObjNutri = jObj.getJSONObject("user").getJSONObject("profile").getJSONObject("nutrition");
                                             String nutriPlanId = jObjNutri.getString("plan_id");
                                             // startPlan_date holds epoch milliseconds, written by
                                             // updateNutritionStatusOnServer from Date.getTime().
                                             String formattedDate = sdf.format(new Date(jObjNutri.getLong("startPlan_date")));
                                             mInteractor.onCurrentNutritionPlanReceived(nutriPlanId, formattedDate);
                                         } else {
                                             mInteractor.onNoCurrentNutrtionPlanFound();
                                         }
                                     } else {
                                         mInteractor.onNoCurrentNutrtionPlanFound();
                                     }
                                 } else {
                                     mInteractor.onNoCurrentNutrtionPlanFound();
                                 }
                             } catch (IOException e) {
                                 // Neither exception reaches the interactor, so the screen gets
                                 // neither a plan nor the no-plan callback on these paths.
                                 e.printStackTrace();
                             } catch (JSONException e) {
                                 e.printStackTrace();
                             }
                         }

                         @Override
                         public void onFailure(Call<ResponseBody> call, Throwable t) {
                             // A transport failure is reported as "no current plan", not as an
                             // error.
                             mInteractor.onNoCurrentNutrtionPlanFound();
                         }
                     }
        );
    }


    /**
     * Stores the selected nutrition plan and its start date in the user's profile on the server.
     * The result is reported through onNutritionPlanUpdatedToServer / onNutritionPlanFailedToUpdateOnServer.
     */
    public void updateNutritionStatusOnServer(final String planID, Activity mActivity, final NutritionHomeFragmentInteractor mInteractor, Context mContext) {
        // The try covers only the building of the request JSON. A JSONException there is printed,
        // and the interactor is not told.
        try {

            // Connectivity is checked through the activity, while mContext is used only to read
            // the stored token. A null active network ends the method with a failure callback, and
            // no request is made.
            ConnectivityManager conMgr = (ConnectivityManager) mActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null) {
                // Request body shape:
                // {"profile":{"nutrition":{"plan_id":id,"startPlan_date":millis}},"token":token}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("plan_id", planID);
                // The start date is the device clock's current time in epoch milliseconds, so the
                // plan's day count starts from the moment of selection.
                jsonObject.put("startPlan_date", new Date().getTime());
                Log.e("UPDATE WORKOUT REQ", jsonObject.toString());
                Log.e("JSON DATA", jsonObject.toString());

                JSONObject jobData = new JSONObject();
                JSONObject jobDataProfile = new JSONObject();
                jobDataProfile.put("nutrition", jsonObject);
                jobData.put("profile", jobDataProfile);
                jobData.put("token", PreferenceConnector.readString("token", "", mContext));

                ApiInterface apiService = new Retrofit.Builder()
                        .baseUrl(Urls.SERVER + "/api/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .client(AppConstants.httpClient.build())
                        .build().create(ApiInterface.class);
                // RequestBody.create with a charset-less media type encodes the string as UTF-8
                // and adds that charset to the content type.
                Call<ResponseBody> call =
                        apiService.updateUserProfile(
                                RequestBody.create(MediaType.parse("application/json"), jobData.toString()));
                call.enqueue(new Callback<ResponseBody>() {
                                 @Override
                                 public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                     JSONObject jsonObject;
                                     String responseString;
                                     if (response != null) {
                                         try {
                                             // Only a body holding success:true triggers
                                             // onNutritionPlanUpdatedToServer, which echoes the
                                             // planID passed in. A false or missing success value,
                                             // or an exception while reading or parsing, ends
                                             // without any callback.
                                             responseString = response.body().string();
                                             jsonObject = new JSONObject(responseString);
                                             if (jsonObject.has("success")) {
                                                 if (jsonObject.getBoolean("success"))
                                                     mInteractor.onNutritionPlanUpdatedToServer(planID);
                                             }
                                         } catch (IOException e) {
                                             e.printStackTrace();
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         } catch (NullPointerException e) {
                                             e.printStackTrace();
                                         }

                                     } else {
                                         mInteractor.onNutritionPlanFailedToUpdateOnServer("Something went wrong with the connection. Please try again.");
                                     }
                                 }

                                 @Override
                                 public void onFailure(Call<ResponseBody> call, Throwable t) {
                                     // Timeouts get their own message; every other transport error
                                     // shares the generic connection message.
                                     if (t instanceof SocketTimeoutException) {
                                         mInteractor.onNutritionPlanFailedToUpdateOnServer("Internet is taking more time then usual. Please check your internet connection and try again.");
                                     } else {
                                         mInteractor.onNutritionPlanFailedToUpdateOnServer("Something went wrong with the connection. Please try again.");
                                     }
                                 }
                             }
                );
            } else {
                // No active network, so the request is never sent.
                mInteractor.onNutritionPlanFailedToUpdateOnServer("Something went wrong with the connection. Please try again.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Turns a 1-based day count of the plan into a week and a weekday, then fetches that day's
     * details. resp must be the raw plans response passed out by getNutritionPlan. Nothing is
     * reported if the plan id is missing from resp, the plan has no weeks, or parsing throws.
     */
    public void prepareData(final String planId, long day, String resp, final NutritionHomeFragmentInteractor mInteractor) {
        try {
            JSONObject jObj = new JSONObject(resp);
            if (jObj.has("plans")) {
                JSONArray jArrayPlanes = jObj.getJSONArray("plans");
                for (int i = 0; i < jArrayPlanes.length(); i++) {

                    // Ids are compared without regard to case. Every matching entry starts its own
                    // fetch, so duplicate ids would produce several onDataPrepared calls.
                    if (jArrayPlanes.getJSONObject(i).getString("_id").equalsIgnoreCase(planId)) {
                        if (jArrayPlanes.getJSONObject(i).has("nutritionplan_weeks")) {
                            JSONArray jArrayNutritionplan_weeks = jArrayPlanes.getJSONObject(i).getJSONArray("nutritionplan_weeks");
                            // day is 1-based: split it into a 0-based week index and a 1-based day of that week
                            long dayNumber = day - 1;
                            // Worked example: day 10 gives dayNumber 9, week index 9/7 = 1 and
                            // dayOfWeek 9%7+1 = 3, so the second week's "day3" is used. Day 7
                            // gives index 0 and "day7". Day 8 gives index 1 and "day1".
                            long weeknumer = dayNumber / 7;
                            int weekNumber = (int) weeknumer;
                            int dayOfWeek = (int) (dayNumber % 7) + 1;
                            // A day beyond the plan's weeks throws JSONException, which is printed
                            // here with no callback. For example, day 29 on a four-week plan asks
                            // for week index 4.
                            JSONObject jsonObject = jArrayNutritionplan_weeks.getJSONObject(weekNumber);
                            // Each week object holds keys day1 to day7, whose values are the ids
                            // of day entries.
                            String dayId = jsonObject.getString("day" + dayOfWeek);
                            String weekId = jsonObject.getString("_id");

                            // dayOfWeek is passed so that the fetched week is read with the same
                            // "dayN" key.
                            getDayDetails(weekId, dayId, dayOfWeek, mInteractor);
                        }

                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Fetches one week by its id and builds a single NutritionDayDetailsBean for the given
     * weekday. The bean is delivered through onDataPrepared.
     */
    private void getDayDetails(String weekId, String dayId, int dayCount, final NutritionHomeFragmentInteractor mInteractor) {
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(Urls.SERVER + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(ApiInterface.class);
        // Uses the same trainer token and fixed id as getNutritionPlan; weekId selects the week
        // returned.
        Call<ResponseBody> call = apiService.getNutritionPlanWeek(weekId, Urls.TRAINER_TOKEN, "5aea2440a87c277c2e2bf738", 1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responseStr = response.body().string();
                    JSONObject jsonObject;
                    ArrayList<NutritionDayDetailsBean> nutritionDayDetailsBeanArrayList = new ArrayList<>();
                    jsonObject = new JSONObject(responseStr);
                    // The fetched week must contain a "nutrition_days" array; its entries are
                    // matched to the week's "dayN" value by _id.
                    jsonObject = jsonObject.getJSONObject("week");
                    JSONArray nutritionDays = jsonObject.getJSONArray("nutrition_days");
                    // The bean is created before the check, so a week whose dayN key is missing or
                    // empty still delivers a bean, only without header, id or meals.
                    NutritionDayDetailsBean nutritionDayDetailsTemp = new NutritionDayDetailsBean();

                    if (jsonObject.has("day" + dayCount) && !jsonObject.getString("day" + dayCount).isEmpty()) {
                        nutritionDayDetailsTemp.setDayHeader("Day " + dayCount);
                        nutritionDayDetailsTemp.setDayID(jsonObject.getString("day" + dayCount));

                        // Scans every day entry and does not stop at the first match, so a later
                        // entry with the same id overwrites the fields set earlier.
                        for (int j = 0; j < nutritionDays.length(); j++) {
                            JSONObject dayObject = nutritionDays.getJSONObject(j);
                            // get returns the raw value, and equals against the String is true
                            // only when _id is stored as a JSON string.
                            if (dayObject.get("_id").equals(jsonObject.getString("day" + dayCount))) {
                                String daySubHeader = "";
                                ArrayList<String> mealNamesList = new ArrayList<>();

                                // Each optional text field is set only when present and non-empty;
                                // otherwise the bean keeps its default value.
                                if (dayObject.has("shopping") && !dayObject.getString("shopping").isEmpty()) {
                                    nutritionDayDetailsTemp.setDayShopping(dayObject.getString("shopping"));
                                }
                                if (dayObject.has("meal_prep") && !dayObject.getString("meal_prep").isEmpty()) {
                                    nutritionDayDetailsTemp.setDayMealPreparation(dayObject.getString("meal_prep"));
                                }
                                if (dayObject.has("image") && !dayObject.getString("image").isEmpty()) {
                                    nutritionDayDetailsTemp.setDayImage(dayObject.getString("image"));
                                }

                                // Meals of this day; their names form the day's sub header
                                ArrayList<NutritionMealBean> nutritionMealBeans = prepareMealList(dayObject);
                                // prepareMealList returns its meals in meal1-to-meal5 order, so
                                // the sub header lists the names in that same order.
                                nutritionDayDetailsTemp.setDayMealList(nutritionMealBeans);
                                for (int i = 0; i < nutritionMealBeans.size(); i++) {
                                    // Null or empty names are skipped here, so the joined header
                                    // never has an empty slot between separators.
                                    if (nutritionMealBeans.get(i).getMealName() != null && !nutritionMealBeans.get(i).getMealName().equals("")) {
                                        mealNamesList.add(nutritionMealBeans.get(i).getMealName());
                                    }

                                }

                                // Joins with " | " and adds no trailing separator. For example,
                                // the names Oats, Salad and Fish become "Oats | Salad | Fish", a
                                // single name stays as it is, and no names give "".
                                for (int k = 0; k < mealNamesList.size(); k++) {
                                    if (k == mealNamesList.size() - 1) {
                                        daySubHeader += mealNamesList.get(k);
                                    } else {
                                        daySubHeader += mealNamesList.get(k) + " | ";
                                    }
                                }
                                nutritionDayDetailsTemp.setDaySubHeader(daySubHeader);
                            }
                        }
                    }
                    // Called whenever parsing gets this far, including when no day entry matched.
                    mInteractor.onDataPrepared(nutritionDayDetailsTemp);
                } catch (IOException e) {
                    // Read and parse errors are only printed, and onDataPrepared is not called on
                    // these paths.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures of the day fetch are reported through the same callback as failures of
                // the plan list.
                mInteractor.onNutritionPlanReceivedFailed("Something went wrong with the connection. Please try again.");
            }
        }
        );
    }

    /**
     * Reads the fixed keys meal1 to meal5 in that order, and turns each one that holds a JSON
     * object into a NutritionMealBean. Absent meals are skipped without leaving gaps. A
     * JSONException from any meal discards the whole list and returns null, never a partial list.
     */
    private ArrayList<NutritionMealBean> prepareMealList(JSONObject jsonObject) {
        ArrayList<NutritionMealBean> nutritionMealBeans = new ArrayList<>();
        try {
            //Checking For Meal 1
            if (jsonObject.has("meal1") && jsonObject.optJSONObject("meal1") != null) {
                // optJSONObject is non-null only when the value is an object, so a string or null
                // under the meal key skips the meal.
                JSONObject mealObject = jsonObject.getJSONObject("meal1");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                // Each field is copied only when its key exists; a missing key leaves that bean
                // property at its default.
                if (mealObject.has("_id")) {
                    nutritionMealBean.setMealID(mealObject.getString("_id"));
                }
                if (mealObject.has("directions")) {
                    nutritionMealBean.setMealDirections(mealObject.getString("directions"));
                }
                if (mealObject.has("image")) {
                    nutritionMealBean.setMealImage(mealObject.getString("image"));
                }
                if (mealObject.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(mealObject.getString("ingredients"));
                }
                if (mealObject.has("macros")) {
                    nutritionMealBean.setMealMacros(mealObject.getString("macros"));
                }
                if (mealObject.has("meal_description")) {
                    nutritionMealBean.setMealDescription(mealObject.getString("meal_description"));
                }
                if (mealObject.has("name")) {
                    nutritionMealBean.setMealName(mealObject.getString("name"));
                }
                if (mealObject.has("time")) {
                    nutritionMealBean.setMealTime(mealObject.getString("time"));
                }
                if (mealObject.has("tips")) {
                    nutritionMealBean.setMealTips(mealObject.getString("tips"));
                }
                if (mealObject.has("video")) {
                    nutritionMealBean.setMealVideo(mealObject.getString("video"));
                }
                // Appended here, so list position follows meal number among the meals present.
                nutritionMealBeans.add(nutritionMealBean);
            }
            //Checking For Meal 2
            if (jsonObject.has("meal2") && jsonObject.optJSONObject("meal2") != null) {
                JSONObject mealObject = jsonObject.getJSONObject("meal2");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (mealObject.has("_id")) {
                    nutritionMealBean.setMealID(mealObject.getString("_id"));
                }
                if (mealObject.has("directions")) {
                    nutritionMealBean.setMealDirections(mealObject.getString("directions"));
                }
                if (mealObject.has("image")) {
                    nutritionMealBean.setMealImage(mealObject.getString("image"));
                }
                if (mealObject.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(mealObject.getString("ingredients"));
                }
                if (mealObject.has("macros")) {
                    nutritionMealBean.setMealMacros(mealObject.getString("macros"));
                }
                if (mealObject.has("meal_description")) {
                    nutritionMealBean.setMealDescription(mealObject.getString("meal_description"));
                }
                if (mealObject.has("name")) {
                    nutritionMealBean.setMealName(mealObject.getString("name"));
                }
                if (mealObject.has("time")) {
                    nutritionMealBean.setMealTime(mealObject.getString("time"));
                }
                if (mealObject.has("tips")) {
                    nutritionMealBean.setMealTips(mealObject.getString("tips"));
                }
                if (mealObject.has("video")) {
                    nutritionMealBean.setMealVideo(mealObject.getString("video"));
                }
                nutritionMealBeans.add(nutritionMealBean);
            }

            //Checking For Meal 3
            if (jsonObject.has("meal3") && jsonObject.optJSONObject("meal3") != null) {
                JSONObject mealObject = jsonObject.getJSONObject("meal3");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (mealObject.has("_id")) {
                    nutritionMealBean.setMealID(mealObject.getString("_id"));
                }
                if (mealObject.has("directions")) {
                    nutritionMealBean.setMealDirections(mealObject.getString("directions"));
                }
                if (mealObject.has("image")) {
                    nutritionMealBean.setMealImage(mealObject.getString("image"));
                }
                if (mealObject.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(mealObject.getString("ingredients"));
                }
                if (mealObject.has("macros")) {
                    nutritionMealBean.setMealMacros(mealObject.getString("macros"));
                }
                if (mealObject.has("meal_description")) {
                    nutritionMealBean.setMealDescription(mealObject.getString("meal_description"));
                }
                if (mealObject.has("name")) {
                    nutritionMealBean.setMealName(mealObject.getString("name"));
                }
                if (mealObject.has("time")) {
                    nutritionMealBean.setMealTime(mealObject.getString("time"));
                }
                if (mealObject.has("tips")) {
                    nutritionMealBean.setMealTips(mealObject.getString("tips"));
                }
                if (mealObject.has("video")) {
                    nutritionMealBean.setMealVideo(mealObject.getString("video"));
                }
                nutritionMealBeans.add(nutritionMealBean);
            }

            //Checking For Meal 4 -- its optional
            if (jsonObject.has("meal4") && jsonObject.optJSONObject("meal4") != null) {
                // Handled exactly like meals 1 to 3, including being skipped when absent; no other
                // rule applies to this key.
                JSONObject mealObject = jsonObject.getJSONObject("meal4");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (mealObject.has("_id")) {
                    nutritionMealBean.setMealID(mealObject.getString("_id"));
                }
                if (mealObject.has("directions")) {
                    nutritionMealBean.setMealDirections(mealObject.getString("directions"));
                }
                if (mealObject.has("image")) {
                    nutritionMealBean.setMealImage(mealObject.getString("image"));
                }
                if (mealObject.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(mealObject.getString("ingredients"));
                }
                if (mealObject.has("macros")) {
                    nutritionMealBean.setMealMacros(mealObject.getString("macros"));
                }
                if (mealObject.has("meal_description")) {
                    nutritionMealBean.setMealDescription(mealObject.getString("meal_description"));
                }
                if (mealObject.has("name")) {
                    nutritionMealBean.setMealName(mealObject.getString("name"));
                }
                if (mealObject.has("time")) {
                    nutritionMealBean.setMealTime(mealObject.getString("time"));
                }
                if (mealObject.has("tips")) {
                    nutritionMealBean.setMealTips(mealObject.getString("tips"));
                }
                if (mealObject.has("video")) {
                    nutritionMealBean.setMealVideo(mealObject.getString("video"));
                }
                nutritionMealBeans.add(nutritionMealBean);
            }

            //Checking For Meal 5 -- its optional
            if (jsonObject.has("meal5") && jsonObject.optJSONObject("meal5") != null) {
                // This is the last key read, so keys such as meal6 are never looked at.
                JSONObject mealObject = jsonObject.getJSONObject("meal5");
                NutritionMealBean nutritionMealBean = new NutritionMealBean();
                if (mealObject.has("_id")) {
                    nutritionMealBean.setMealID(mealObject.getString("_id"));
                }
                if (mealObject.has("directions")) {
                    nutritionMealBean.setMealDirections(mealObject.getString("directions"));
                }
                if (mealObject.has("image")) {
                    nutritionMealBean.setMealImage(mealObject.getString("image"));
                }
                if (mealObject.has("ingredients")) {
                    nutritionMealBean.setMealIngredients(mealObject.getString("ingredients"));
                }
                if (mealObject.has("macros")) {
                    nutritionMealBean.setMealMacros(mealObject.getString("macros"));
                }
                if (mealObject.has("meal_description")) {
                    nutritionMealBean.setMealDescription(mealObject.getString("meal_description"));
                }
                if (mealObject.has("name")) {
                    nutritionMealBean.setMealName(mealObject.getString("name"));
                }
                if (mealObject.has("time")) {
                    nutritionMealBean.setMealTime(mealObject.getString("time"));
                }
                if (mealObject.has("tips")) {
                    nutritionMealBean.setMealTips(mealObject.getString("tips"));
                }
                if (mealObject.has("video")) {
                    nutritionMealBean.setMealVideo(mealObject.getString("video"));
                }
                nutritionMealBeans.add(nutritionMealBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers receive null, not an empty list, when a JSONException occurs.
            return null;
        }
        // This list is empty when the day has none of the five meal keys.
        return nutritionMealBeans;
    }
}
