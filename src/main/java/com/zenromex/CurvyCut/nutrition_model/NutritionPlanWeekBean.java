/*
 * Groups one week of a plan as two independent lists: WeekDetailBean entries and
 * NutritionDayDetailsBean days. Nothing here ties the two lists to each other or keeps their sizes
 * equal. Both lists are null until set, and toString nests each element's own toString.
 */
package com.zenromex.CurvyCut.nutrition_model;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionPlanWeekBean implements Serializable {
    private ArrayList<WeekDetailBean> weekDetailList;
    private ArrayList<NutritionDayDetailsBean> nutritionDayList;

    public ArrayList<NutritionDayDetailsBean> getNutritionDayList() {
        return nutritionDayList;
    }

    public void setNutritionDayList(ArrayList<NutritionDayDetailsBean> nutritionDayList) {
        this.nutritionDayList = nutritionDayList;
    }

    public ArrayList<WeekDetailBean> getWeekDetailList() {
        return weekDetailList;
    }

    public void setWeekDetailList(ArrayList<WeekDetailBean> weekDetailList) {
        this.weekDetailList = weekDetailList;
    }

    @Override
    public String toString() {
        return "NutritionPlanWeekBean{" +
                "weekDetailList=" + weekDetailList +
                ", nutritionDayList=" + nutritionDayList +
                '}';
    }
}
