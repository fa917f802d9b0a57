/*
 * Loads the trainer's nutrition plan, then requests each week of the first plan one at a time,
 * building one meal bean per week. getNutritionData fetches the plan and stores it on the
 * application before it starts the week chain at index count. Each week response is parsed by
 * createNutritionPojo, which reports to onWeekDaySuccess through the presenter's own
 * WeekDayInteractor. That method either asks for the next week or publishes the collected list
 * once the last week is done. The week counter and the accumulated list are shared state across
 * these asynchronous steps, so only one chain should run at a time.
 */
package com.zenromex.CurvyCut.recipetab;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.ApiClient;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.recipetab.adapter.NutritionHomeInteractor;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;
import com.zenromex.CurvyCut.webservice.Urls;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter is its own WeekDayInteractor, so week results loop back into onWeekDaySuccess and
 * onWeekDayError on this instance.
 */
public class NutritionHomePresenter implements WeekDayInteractor {
    private NutritionHomeInteractor nutritionHomeInteractor;
    private CurvyAndCutApplication applicationHandler;
    private WeekDayInteractor weekDayInteractor;
    private Context context;
    private ArrayList<NutritionDayDetailsBean> nutritionList;
    /**
     * Index of the week currently requested. It advances after each parsed week and is reset to 0
     * only by onWeekDayError.
     */
    int count =0;
    public NutritionHomePresenter(Context context, NutritionHomeInteractor nutritionHomeInteractor) {
        this.context = context;
        this.nutritionHomeInteractor = nutritionHomeInteractor;
        applicationHandler = (CurvyAndCutApplication) context.getApplicationContext();
        weekDayInteractor = this;
        nutritionList=new ArrayList<>();
    }

    /* Get Nutrition Data */
    public void getNutritionData() {
        // Reads the trainer token from preferences; if none is stored, the empty default is sent.
        Call<ResponseBody> simpleFeedCall = ApiClient.getInstance().getApiService().getNutritionPlan(PreferenceConnector.readString("trainer_token", "", context),"5aea2440a87c277c2e2bf738");
        simpleFeedCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = Utility.getGson();
                if (response.isSuccessful()) {
                    NutritionPlanResponseBean nutritionPlanResponseBean = null;
                    try {
                        String res = response.body().string();
                        AppConstants.showLog("nutritionplan response", res);
                        nutritionPlanResponseBean = gson.fromJson(res, NutritionPlanResponseBean.class);
                        // The host is told of success as soon as the plan is stored, before any
                        // week has loaded, and is told again in onWeekDaySuccess once every week
                        // is done.
                        if (nutritionPlanResponseBean.isSuccess()) {
                            applicationHandler.setNutritionPlan(nutritionPlanResponseBean);
                            nutritionHomeInteractor.onNutritionSuccess();
                            // Clearing the shared list first keeps stale weeks from showing while
                            // the chain rebuilds nutritionList.
                            applicationHandler.getNutritionList().clear();
                            getNutritonWeekData(count);
                        } else {
                            nutritionHomeInteractor.onNutritionError(nutritionPlanResponseBean.getError());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        nutritionHomeInteractor.onNutritionError("Exception");
                    }

                } else
                    nutritionHomeInteractor.onNutritionError("Something went wrong");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException)
                    nutritionHomeInteractor.onNutritionError("Internet is taking more time then usual. Please check your internet connection and try again.");
                else
                    nutritionHomeInteractor.onNutritionError("Something went wrong with the connection. Please try again later.");
            }
        });
    }

    /* Get week data */
    public void getNutritonWeekData(final int count) {
        // Requires a stored plan whose first entry has more than count weeks; otherwise get throws
        // before any request is sent.
        String id = applicationHandler.getNutritionPlan().getPlans().get(0).getNutritionplan_weeks().get(count).get_id();
        Call<ResponseBody> simpleFeedCall = ApiClient.getInstance().getApiService().getNutritionPlanWeek(id, Urls.TRAINER_TOKEN,"5aea2440a87c277c2e2bf738",1);
        simpleFeedCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = Utility.getGson();
                if (response.isSuccessful()) {

                    try {
                        String res = response.body().string();
                        AppConstants.showLog("nutritionweek_response", res);
                        // A body that cannot be read only prints its trace, so the chain stops
                        // with no callback to the host.
                        createNutritionPojo(res);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else
                    weekDayInteractor.onWeekDayError("Something went wrong");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof SocketTimeoutException)
                    weekDayInteractor.onWeekDayError("Internet is taking more time then usual. Please check your internet connection and try again.");
                else
                    weekDayInteractor.onWeekDayError("Something went wrong with the connection. Please try again later.");
            }
        });
    }

    @Override
    public void onWeekDaySuccess() {
        // Compares against the last week index. With three weeks, count moves 0→1→2, and at 2
        // (equal to 3 - 1) the list is published instead of requesting more.
        if (count == applicationHandler.getNutritionPlan().getPlans().get(0).getNutritionplan_weeks().size() - 1) {
            // Hands over this presenter's own list, holding one bean per week in request order, to
            // the application.
            applicationHandler.setNutritionList(nutritionList);
            for (int i=0;i<applicationHandler.getNutritionList().size();i++){
                AppConstants.showLog("nutritionweek","abc"+applicationHandler.getNutritionList().get(i).getDayMealList());
            }
            nutritionHomeInteractor.onNutritionSuccess();
        }  else{
            count++;
            AppConstants.showLog("nutritionweek count",""+count);
            getNutritonWeekData(count);
        }

    }

    @Override
    public void onWeekDayError(String message) {
        // Resetting lets a later getNutritionData start again from the first week. nutritionList
        // is not cleared here, so beans from weeks already loaded remain.
        count=0;
        nutritionHomeInteractor.onNutritionError(message);
    }
    /*Create Nutrition Pojo*/
    public void createNutritionPojo(String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONObject jsonObject = object.getJSONObject("week");
            JSONArray jsonArray =jsonObject.getJSONArray("nutrition_days");
            ArrayList<NutritionMealBean> mealBeansList = new ArrayList<>();
            NutritionDayDetailsBean bean = new NutritionDayDetailsBean();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                for (int m = 1; m <= 5; m++) {
                    if (jsonObject1.optJSONObject("meal" + m) != null) {
                        mealBeansList.add(Utility.getGson().fromJson(jsonObject1.getJSONObject("meal" + m).toString(), NutritionMealBean.class));
                    }
                }
            }
            bean.setDayMealList(mealBeansList);
            nutritionList.add(bean);
            weekDayInteractor.onWeekDaySuccess();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
