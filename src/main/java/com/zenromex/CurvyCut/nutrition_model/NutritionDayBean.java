/*
 * Holds one day of a nutrition plan as text fields for its id, meal-prep notes and shopping notes,
 * plus that day's list of NutritionMealBean meals. Because NutritionMealBean is also Serializable,
 * a whole day and its meals can be written together with Java serialization.
 */
package com.zenromex.CurvyCut.nutrition_model;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionDayBean implements Serializable {
    private String dayID;
    private String dayMealPrep;
    private String dayShopping;
    private ArrayList<NutritionMealBean> dayMealDetailList;

    public String getDayID() {
        return dayID;
    }

    public void setDayID(String dayID) {
        this.dayID = dayID;
    }

    public String getDayMealPrep() {
        return dayMealPrep;
    }

    public void setDayMealPrep(String dayMealPrep) {
        this.dayMealPrep = dayMealPrep;
    }

    public String getDayShopping() {
        return dayShopping;
    }

    public void setDayShopping(String dayShopping) {
        this.dayShopping = dayShopping;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean. It stays null until setDayMealDetailList is called.
     */
    public ArrayList<NutritionMealBean> getDayMealDetailList() {
        return dayMealDetailList;
    }

    public void setDayMealDetailList(ArrayList<NutritionMealBean> dayMealDetailList) {
        this.dayMealDetailList = dayMealDetailList;
    }
}
