/*
 * Builds the section rows for one plan from a JSON string and hands them to the interactor before
 * returning. It scans the "plans" array for entries whose "_id" equals contentId. For each match
 * it adds a "Summary" row, whose sub header names the non-empty plan fields, and then one "Week N"
 * row per week. If nothing matches, an empty list is delivered. Any JSONException also delivers an
 * empty list.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import com.zenromex.CurvyCut.nutrition_model.NutritionPlanDetailBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NutritionPlanDetailFragmentPresenter {

    public void prepareData(String contentId, String nutritionJSON, NutritionPlanDetailFragmentInteractor interactor){
        JSONObject jObj;
        try {
            ArrayList<NutritionPlanDetailBean> list = new ArrayList<>();
            NutritionPlanDetailBean info;

            jObj = new JSONObject(nutritionJSON);
            JSONArray nutritionArray = jObj.getJSONArray("plans");
            for (int i = 0; i< nutritionArray.length(); i++){
                JSONObject currentObj = nutritionArray.getJSONObject(i);
                // Every entry with this id adds its own rows, so duplicate ids in "plans" repeat
                // the Summary and week rows.
                if (currentObj.getString("_id").equals(contentId)) {
                    info = new NutritionPlanDetailBean();

                    ArrayList<String>subHeaders = new ArrayList<>();
                    // A field counts only if the key exists and its string value is not empty. The
                    // labels are added in a fixed order: Goals, Description, Supplements, FAQ,
                    // Liquid Options.
                    if (currentObj.has("goals") && !currentObj.getString("goals").isEmpty()) {
                        subHeaders.add("Goals");
                    }
                    if (currentObj.has("description") && !currentObj.getString("description").isEmpty()) {
                        subHeaders.add("Description");
                    }
                    if (currentObj.has("supplements") && !currentObj.getString("supplements").isEmpty()) {
                        subHeaders.add("Supplements");
                    }
                    if (currentObj.has("faq") && !currentObj.getString("faq").isEmpty()) {
                        subHeaders.add("FAQ");
                    }
                    if (currentObj.has("liquid_options") && !currentObj.getString("liquid_options").isEmpty()) {
                        subHeaders.add("Liquid Options");
                    }

                    String subHeader = "";
                    // Joins the labels with " | " and puts no separator after the last one. With
                    // Goals and FAQ present the result is "Goals | FAQ"; with none it stays "".
                    for (int s = 0; s < subHeaders.size(); s++) {
                        if (s != subHeaders.size() - 1) {
                            subHeader += subHeaders.get(s) + " | ";
                        } else {
                            subHeader += subHeaders.get(s);
                        }
                    }

                    // The summary row takes the plan id, which NutritionPlanDetailFragment passes
                    // on when the summary is opened.
                    info.setId(contentId);
                    info.setHeader("Summary");
                    info.setSubHeader(subHeader);
                    list.add(info);

                    JSONArray weekArray = currentObj.getJSONArray("nutritionplan_weeks");
                    for (int weekIndex = 0; weekIndex < weekArray.length(); weekIndex++) {
                        // The list is reused for each week, so it is cleared first so the plan's
                        // labels do not carry over.
                        subHeaders.clear();

                        info = new NutritionPlanDetailBean();
                        info.setId(weekArray.getJSONObject(weekIndex).getString("_id"));
                        // Weeks are numbered from their array position, so index 0 becomes "Week
                        // 1". Any "_id" on the week is used only as the row id.
                        info.setHeader("Week " + (weekIndex + 1));
                        if (weekArray.getJSONObject(weekIndex).has("grocery") &&
                                !weekArray.getJSONObject(weekIndex).getString("grocery").isEmpty()) {
                            // Grocery is the only label a week can get, so its sub header is
                            // either "Grocery" or "".
                            subHeaders.add("Grocery");
                        }

                        subHeader = "";
                        for (int s = 0; s < subHeaders.size(); s++) {
                            if (s != subHeaders.size() - 1) {
                                subHeader += subHeaders.get(s) + " | ";
                            } else {
                                subHeader += subHeaders.get(s);
                            }
                        }
                        info.setSubHeader(subHeader);
                        list.add(info);
                    }
                }
            }


            // Any JSONException, including a missing "plans" or "nutritionplan_weeks", skips this
            // call and an empty list is delivered from the catch block instead.
            interactor.onDataPrepared(list);
        } catch (JSONException e) {
            e.printStackTrace();
            interactor.onDataPrepared(new ArrayList<NutritionPlanDetailBean>());
        }
    }

}
