/*
 * Parses the plans JSON into header-and-text sections for one plan and reports them to a
 * NutritionPlanSummaryFragmentInteractor. getPlanSummary scans the top-level "plans" array for
 * entries whose "_id" equals the plan id. It turns each present, non-empty text field of such an
 * entry into a bean, in a fixed order, and records the id of the entry's first week. All work runs
 * on the caller's thread, and the callback fires once before the method returns unless a
 * JSONException ends the parse first.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionPlanSummaryBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NutritionPlanSummaryFragmentPresenter {
    /**
     * Lives on the instance, so it keeps a value from an earlier call when a later call on the
     * same presenter finds no weeks.
     */
    private String firstWeekID;

    /**
     * Output order follows the checks below: Goals, Summary, Description, Supplements, FAQ, Liquid
     * Options. For example, a plan carrying only "summary" and "faq" yields two beans, Summary
     * then FAQ.
     */
    public void getPlanSummary(String JSONString, String planID, NutritionPlanSummaryFragmentInteractor interactor){
        try{
            ArrayList<NutritionPlanSummaryBean> nutritionPlanSummaryBeans = new ArrayList<>();
            NutritionPlanSummaryBean nutritionPlanSummaryBean;
            // A malformed string, or an object without a "plans" array, throws JSONException, so
            // the callback is skipped.
            JSONObject response = new JSONObject(JSONString);
            JSONArray plansArray = response.getJSONArray("plans");
            // Every element is checked rather than stopping at the first match, so a repeated id
            // adds its sections again and the last match that has weeks sets the week id.
            for (int i = 0; i < plansArray.length(); i++) {
                JSONObject planDetailObj = plansArray.getJSONObject(i);
                    // getString throws if any element lacks "_id", which ends the whole parse with
                    // no callback.
                    if(planDetailObj.getString("_id").equals(planID)){
                        // has() alone is not enough: a key present with an empty string is
                        // skipped, so no page is built with blank content.
                        if(planDetailObj.has("goals") && !planDetailObj.getString("goals").isEmpty()){
                            nutritionPlanSummaryBean = new NutritionPlanSummaryBean();
                            nutritionPlanSummaryBean.setHeader("Goals");
                            nutritionPlanSummaryBean.setContent(planDetailObj.getString("goals"));
                            nutritionPlanSummaryBeans.add(nutritionPlanSummaryBean);
                        }
                        if(planDetailObj.has("summary") && !planDetailObj.getString("summary").isEmpty()){
                            nutritionPlanSummaryBean = new NutritionPlanSummaryBean();
                            nutritionPlanSummaryBean.setHeader("Summary");
                            nutritionPlanSummaryBean.setContent(planDetailObj.getString("summary"));
                            nutritionPlanSummaryBeans.add(nutritionPlanSummaryBean);
                        }
                        if(planDetailObj.has("description") && !planDetailObj.getString("description").isEmpty()){
                            nutritionPlanSummaryBean = new NutritionPlanSummaryBean();
                            nutritionPlanSummaryBean.setHeader("Description");
                            nutritionPlanSummaryBean.setContent(planDetailObj.getString("description"));
                            nutritionPlanSummaryBeans.add(nutritionPlanSummaryBean);
                        }
                        if(planDetailObj.has("supplements") && !planDetailObj.getString("supplements").isEmpty()){
                            nutritionPlanSummaryBean = new NutritionPlanSummaryBean();
                            nutritionPlanSummaryBean.setHeader("Supplements");
                            nutritionPlanSummaryBean.setContent(planDetailObj.getString("supplements"));
                            nutritionPlanSummaryBeans.add(nutritionPlanSummaryBean);
                        }
                        if(planDetailObj.has("faq") && !planDetailObj.getString("faq").isEmpty()){
                            nutritionPlanSummaryBean = new NutritionPlanSummaryBean();
                            nutritionPlanSummaryBean.setHeader("FAQ");
                            nutritionPlanSummaryBean.setContent(planDetailObj.getString("faq"));
                            nutritionPlanSummaryBeans.add(nutritionPlanSummaryBean);
                        }
                        if(planDetailObj.has("liquid_options") && !planDetailObj.getString("liquid_options").isEmpty()){
                            nutritionPlanSummaryBean = new NutritionPlanSummaryBean();
                            nutritionPlanSummaryBean.setHeader("Liquid Options");
                            nutritionPlanSummaryBean.setContent(planDetailObj.getString("liquid_options"));
                            nutritionPlanSummaryBeans.add(nutritionPlanSummaryBean);
                        }
                        // Only element 0 is read, and an empty array is skipped.
                        if(planDetailObj.has("nutritionplan_weeks") && planDetailObj.optJSONArray("nutritionplan_weeks") != null && planDetailObj.optJSONArray("nutritionplan_weeks").length() > 0 ){
                            // getJSONArray cannot fail here, because the condition above already
                            // confirmed a non-empty array.
                            JSONArray planWeekArray = planDetailObj.getJSONArray("nutritionplan_weeks");
                            // The first week must carry "_id", or getString throws and the whole
                            // summary is lost.
                            JSONObject weekObj = planWeekArray.getJSONObject(0);
                            firstWeekID = weekObj.getString("_id");
                        }
                    }
                }
            // Also called when no plan matched, with an empty list and a null week id, or an id
            // left over from an earlier call.
            interactor.onPlanSummaryFetched(nutritionPlanSummaryBeans, firstWeekID);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
}
