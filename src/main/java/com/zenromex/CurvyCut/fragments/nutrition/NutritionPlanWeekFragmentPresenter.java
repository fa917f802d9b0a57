/*
 * Fetches one nutrition plan week over Retrofit, turns its JSON into a week bean holding the day
 * list and the detail pages, and reports the result to the interactor. The response must be
 * HTTP-successful and carry "success": true. If it isn't, or if any parse error occurs, the
 * interactor gets a failure message instead. Days are found by matching the ids in day1..day7
 * against the week's nutrition_days array, and prepareDay builds each one found. Grocery text
 * comes from the week itself, or otherwise from the plans JSON through groceryFromPlan.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.text.TextUtils;

import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionPlanWeekBean;
import com.zenromex.CurvyCut.nutrition_model.WeekDetailBean;
import com.zenromex.CurvyCut.webservice.Urls;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one plan week and builds its days (Day 1..7 with their meals) and its detail pages.
 */
public class NutritionPlanWeekFragmentPresenter {

    /**
     * The week pager counts pages by list size and reads only item 0, so the one week bean is
     * returned once for the day list plus once per detail page (at most 3).
     * planJSON may be empty; when given, it supplies the week's grocery text if the fetched week
     * lacks it.
     */
    public void getPlanWeek(final String weekID, final String planJSON, String planID, final NutritionPlanWeekFragmentInteractor interactor) {
        // enqueue runs the request in the background, and Retrofit on Android delivers onResponse
        // or onFailure on the main thread.
        ApiClient.getInstance().getApiService().getNutritionPlanWeek(weekID, Urls.TRAINER_TOKEN, "5aea2440a87c277c2e2bf738", 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!response.isSuccessful()) {
                        interactor.onPlanWeekFetchedFailed("Something went wrong. Please try again later.");
                        return;
                    }
                    // The body can be read only once, so it is read here. A missing "success" key
                    // counts as false.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (!jsonObject.optBoolean("success")) {
                        interactor.onPlanWeekFetchedFailed(jsonObject.optString("error", "Something went wrong. Please try again later."));
                        return;
                    }
                    // A missing "week" object throws and ends in the generic failure below.
                    JSONObject week = jsonObject.getJSONObject("week");
                    JSONArray nutritionDays = week.optJSONArray("nutrition_days");

                    ArrayList<NutritionDayDetailsBean> dayList = new ArrayList<>();
                    // Day numbers follow the dayN key, not the list position. With day2 empty, the
                    // list holds Day 1, Day 3 and so on. An id not found in nutrition_days is
                    // skipped too.
                    for (int dayCount = 1; dayCount <= 7; dayCount++) {
                        String dayId = week.optString("day" + dayCount);
                        if (dayId.isEmpty() || nutritionDays == null) {
                            continue;
                        }
                        for (int j = 0; j < nutritionDays.length(); j++) {
                            JSONObject dayObject = nutritionDays.getJSONObject(j);
                            if (dayId.equals(dayObject.optString("_id"))) {
                                dayList.add(prepareDay(dayCount, dayId, dayObject));
                                // The first day object with a matching id is used.
                                break;
                            }
                        }
                    }

                    ArrayList<WeekDetailBean> weekDetailList = new ArrayList<>();
                    String grocery = week.optString("grocery");
                    // optString gives "" for a missing key, which triggers the fallback to the
                    // plan.
                    if (grocery.isEmpty()) {
                        grocery = groceryFromPlan(planJSON, weekID);
                    }
                    // Without grocery text from either source, the week has no detail pages.
                    if (!grocery.isEmpty()) {
                        WeekDetailBean weekDetailBean = new WeekDetailBean();
                        weekDetailBean.setTitle("Grocery");
                        weekDetailBean.setData(grocery);
                        weekDetailList.add(weekDetailBean);
                    }

                    NutritionPlanWeekBean weekBean = new NutritionPlanWeekBean();
                    weekBean.setNutritionDayList(dayList);
                    weekBean.setWeekDetailList(weekDetailList);
                    ArrayList<NutritionPlanWeekBean> weekBeans = new ArrayList<>();
                    // The bound is inclusive, so the count is the number of detail pages plus one,
                    // capped at four. One grocery page gives two entries; none gives one.
                    for (int i = 0; i <= Math.min(3, weekDetailList.size()); i++) {
                        weekBeans.add(weekBean);
                    }
                    interactor.onPlanWeekFetched(weekBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                    interactor.onPlanWeekFetchedFailed("Something went wrong. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Timeouts get their own message; every other failure gets a connection message.
                if (t instanceof SocketTimeoutException) {
                    interactor.onPlanWeekFetchedFailed("Internet is taking more time then usual. Please check your internet connection and try again.");
                } else {
                    interactor.onPlanWeekFetchedFailed("Something went wrong with the connection. Please try again later.");
                }
            }
        });
    }

    /**
     * One day as NutritionHomeFragmentPresenter builds it: "Day N", the meal names joined by
     * " | ", and the day's shopping, meal prep, image and meals.
     */
    private NutritionDayDetailsBean prepareDay(int dayCount, String dayId, JSONObject dayObject) {
        NutritionDayDetailsBean day = new NutritionDayDetailsBean();
        day.setDayHeader("Day " + dayCount);
        day.setDayID(dayId);
        // Optional day fields are set only when non-empty; otherwise the bean keeps its defaults.
        if (!dayObject.optString("shopping").isEmpty()) {
            day.setDayShopping(dayObject.optString("shopping"));
        }
        if (!dayObject.optString("meal_prep").isEmpty()) {
            day.setDayMealPreparation(dayObject.optString("meal_prep"));
        }
        if (!dayObject.optString("image").isEmpty()) {
            day.setDayImage(dayObject.optString("image"));
        }
        ArrayList<NutritionMealBean> meals = new ArrayList<>();
        ArrayList<String> mealNames = new ArrayList<>();
        // Takes up to five meals from meal1..meal5 and skips any that are missing, so the list may
        // be shorter.
        for (int m = 1; m <= 5; m++) {
            JSONObject mealObject = dayObject.optJSONObject("meal" + m);
            if (mealObject == null) {
                continue;
            }
            NutritionMealBean meal = new NutritionMealBean();
            // optString with a null fallback stores null for an absent field rather than "".
            meal.setMealID(mealObject.optString("_id", null));
            meal.setMealDirections(mealObject.optString("directions", null));
            meal.setMealImage(mealObject.optString("image", null));
            meal.setMealIngredients(mealObject.optString("ingredients", null));
            meal.setMealMacros(mealObject.optString("macros", null));
            meal.setMealDescription(mealObject.optString("meal_description", null));
            meal.setMealName(mealObject.optString("name", null));
            meal.setMealTime(mealObject.optString("time", null));
            meal.setMealTips(mealObject.optString("tips", null));
            meal.setMealVideo(mealObject.optString("video", null));
            meals.add(meal);
            // Empty names are left out of the sub-header, but the meal stays in the list. For
            // example, the names "Oats" and "Salad" give "Oats | Salad".
            if (!TextUtils.isEmpty(meal.getMealName())) {
                mealNames.add(meal.getMealName());
            }
        }
        day.setDayMealList(meals);
        day.setDaySubHeader(TextUtils.join(" | ", mealNames));
        return day;
    }

    /**
     * The grocery text of weekID in the plans JSON, or "" when the JSON is empty or lacks it.
     */
    private String groceryFromPlan(String planJSON, String weekID) {
        if (TextUtils.isEmpty(planJSON)) {
            return "";
        }
        try {
            // A missing "plans" array or malformed JSON is caught and ends in "".
            JSONArray plans = new JSONObject(planJSON).getJSONArray("plans");
            for (int i = 0; i < plans.length(); i++) {
                JSONArray weeks = plans.getJSONObject(i).optJSONArray("nutritionplan_weeks");
                for (int w = 0; weeks != null && w < weeks.length(); w++) {
                    // Returns the grocery text of the first matching week, which optString turns
                    // into "" if absent.
                    if (weeks.getJSONObject(w).optString("_id").equals(weekID)) {
                        return weeks.getJSONObject(w).optString("grocery");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
