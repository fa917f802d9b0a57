/*
 * Fetches one nutrition week from the server and turns it into a flat list of meal objects for the
 * caller. Each call builds its own Retrofit client and sends one asynchronous request for the
 * given week id. The result is handed to a RecipeCallback on the main thread. On success it also
 * replaces the application-wide nutrition list with a single day bean holding every meal of the
 * week. Any transport error, error flag or parse problem ends in the same generic onFailure
 * message.
 */
package com.zenromex.CurvyCut.recipe_presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.interfaces.recipes.RecipeCallback;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.webservice.Urls;
import com.zenromex.CurvyCut.webservice.WebHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecipePresenter {

    public static final String TAG = RecipePresenter.class.getSimpleName();

    /**
     * Get recipe items details.
     */
    public void getRecipeDetail(final RecipeCallback callback, String weekId) {
        // Retrofit requires a base URL that ends in "/", which the appended "/api/" guarantees.
        String weekUrl = Urls.SERVER + "/api/";
        String trainer_token = Urls.TRAINER_TOKEN;
        // Posting callbacks to the main looper lets onResponse and onFailure touch views and the
        // fragment directly, without extra thread hops.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(weekUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        WebHelper retrofitService = retrofit.create(WebHelper.class);
        // The week id is the only per-call input; the token, the fixed id string and the trailing
        // 1 are passed unchanged on every request.
        Call<ResponseBody> call = retrofitService
                .getNutritionPlanWeek(weekId, trainer_token, "5aea2440a87c277c2e2bf738", 1);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // A null body throws NullPointerException, which the last catch reports as a
                    // failure.
                    String result = response.body().string();
                    AppLogger.Logger.verbose(TAG, "get recipes details:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // When "success" is false the caller is told through onFailure.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Log.e(TAG, result);
                        JSONObject jsonObjectWeek = jsonObject.getJSONObject("week");
                        Gson gson = new Gson();

                        // getString throws JSONException when "label" or "nutrition_days" is
                        // absent, so a week without either key lands in the JSONException catch
                        // and reports failure.
                        AppLogger.Logger.verbose(TAG, "week:" + jsonObjectWeek.getString("label"));
                        AppLogger.Logger.verbose(TAG, "week:" + jsonObjectWeek.getString("nutrition_days"));

                        List<NutritionMealBean> mealBeanList = new ArrayList<>();
                        List<NutritionDayDetailsBean> nutritionDayDetailsBeans = new ArrayList<>();
                        NutritionDayDetailsBean bean;
                        // Without this key nothing is parsed and onSuccess still runs, with an
                        // empty list.
                        if (jsonObjectWeek.has("nutrition_days")) {
                            JSONArray jsonArray = jsonObjectWeek.getJSONArray("nutrition_days");
                            JSONObject jsonObjectMeal;

                            // All days are flattened into one list, in day order, and within each
                            // day in slot order meal1 to meal5. For example, two days holding
                            // three and two meals give five entries.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObjectMeal = jsonArray.getJSONObject(i);

                                if (jsonObjectMeal.has("meal1") &&
                                        jsonObjectMeal.getString("meal1") != null &&
                                        !jsonObjectMeal.getString("meal1").isEmpty()) {
                                    // getString on a nested object returns its JSON text, which
                                    // Gson then parses back into a NutritionMealBean. An empty
                                    // string is skipped so that Gson is never asked to parse it.
                                    NutritionMealBean mealBean = gson.fromJson(jsonObjectMeal.getString("meal1"), new TypeToken<NutritionMealBean>() {
                                    }.getType());
                                    mealBeanList.add(mealBean);
                                }

                                if (jsonObjectMeal.has("meal2") &&
                                        !jsonObjectMeal.getString("meal2").isEmpty()) {
                                    NutritionMealBean mealBean = gson.fromJson(jsonObjectMeal.getString("meal2"), new TypeToken<NutritionMealBean>() {
                                    }.getType());
                                    mealBeanList.add(mealBean);
                                }

                                if (jsonObjectMeal.has("meal3") &&
                                        !jsonObjectMeal.getString("meal3").isEmpty()) {
                                    NutritionMealBean mealBean = gson.fromJson(jsonObjectMeal.getString("meal3"), new TypeToken<NutritionMealBean>() {
                                    }.getType());
                                    mealBeanList.add(mealBean);
                                }

                                if (jsonObjectMeal.has("meal4") &&
                                        !jsonObjectMeal.getString("meal4").isEmpty()) {
                                    NutritionMealBean mealBean = gson.fromJson(jsonObjectMeal.getString("meal4"), new TypeToken<NutritionMealBean>() {
                                    }.getType());
                                    mealBeanList.add(mealBean);
                                }

                                if (jsonObjectMeal.has("meal5") &&
                                        !jsonObjectMeal.getString("meal5").isEmpty()) {
                                    NutritionMealBean mealBean = gson.fromJson(jsonObjectMeal.getString("meal5"), new TypeToken<NutritionMealBean>() {
                                    }.getType());
                                    mealBeanList.add(mealBean);
                                }
                            }
                            // The shared list is cleared before it is replaced, so stale days from
                            // an earlier load never remain alongside the new week.
                            CurvyAndCutApplication.getNutritionList().clear();
                            bean = new NutritionDayDetailsBean();
                            // A copy is stored, so the list later passed to onSuccess and the list
                            // held by the application are separate instances.
                            bean.setDayMealList(new ArrayList<NutritionMealBean>(mealBeanList));
                            nutritionDayDetailsBeans.add(bean);
                            CurvyAndCutApplication.setNutritionList(nutritionDayDetailsBeans);
                        }
                        // The same flattened list goes to the caller whether or not the
                        // application list was updated.
                        callback.onSuccess(mealBeanList);
                    } else {
                        callback.onFailure("Something went wrong. Please try again later.");
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    callback.onFailure("Something went wrong. Please try again later.");
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure("Something went wrong. Please try again later.");
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    callback.onFailure("Something went wrong. Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for network-level failures, such as no connection or a timeout, before
                // any body is read.
                callback.onFailure("Something went wrong. Please try again later.");
            }
        });
    }
}
