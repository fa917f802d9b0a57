/*
 * Describes one day in the detailed form that NutritionPlanWeekBean keeps in its nutritionDayList:
 * header and subheader text, meal-preparation and shopping text, an image value, a macros string
 * and the day's NutritionMealBean list. Setters store whatever they receive without checks, so any
 * field may be null. toString renders the whole day, including each meal through
 * NutritionMealBean's own toString, which gives one readable line for logging.
 */
package com.zenromex.CurvyCut.nutrition_model;

import java.io.Serializable;
import java.util.ArrayList;

public class NutritionDayDetailsBean implements Serializable {
    private String dayID;
    private String dayHeader;
    private String daySubHeader;
    private String dayMealPreparation;
    private String dayShopping;
    private String dayImage;
    /**
     * Macros for the whole day, kept as a single text value; nothing here totals or parses the
     * per-meal macros into it.
     */
    private String dayMacros;
    private ArrayList<NutritionMealBean> dayMealList;

    public String getDayID() {
        return dayID;
    }

    public void setDayID(String dayID) {
        this.dayID = dayID;
    }

    public String getDayHeader() {
        return dayHeader;
    }

    public void setDayHeader(String dayHeader) {
        this.dayHeader = dayHeader;
    }

    public String getDaySubHeader() {
        return daySubHeader;
    }

    public void setDaySubHeader(String daySubHeader) {
        this.daySubHeader = daySubHeader;
    }

    public String getDayMealPreparation() {
        return dayMealPreparation;
    }

    public void setDayMealPreparation(String dayMealPreparation) {
        this.dayMealPreparation = dayMealPreparation;
    }

    public String getDayShopping() {
        return dayShopping;
    }

    public void setDayShopping(String dayShopping) {
        this.dayShopping = dayShopping;
    }

    public String getDayImage() {
        return dayImage;
    }

    public void setDayImage(String dayImage) {
        this.dayImage = dayImage;
    }

    /**
     * Hands out the live list reference, so the caller and this bean share one list.
     */
    public ArrayList<NutritionMealBean> getDayMealList() {
        return dayMealList;
    }

    public void setDayMealList(ArrayList<NutritionMealBean> dayMealList) {
        this.dayMealList = dayMealList;
    }

    public String getDayMacros() {
        return dayMacros;
    }

    public void setDayMacros(String dayMacros) {
        this.dayMacros = dayMacros;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as dayID='null'. The
        // list is printed unquoted by ArrayList.toString, giving dayMealList=null or
        // dayMealList=[NutritionMealBean{...}, ...].
        return "NutritionDayDetailsBean{" +
                "dayID='" + dayID + '\'' +
                ", dayHeader='" + dayHeader + '\'' +
                ", daySubHeader='" + daySubHeader + '\'' +
                ", dayMealPreparation='" + dayMealPreparation + '\'' +
                ", dayShopping='" + dayShopping + '\'' +
                ", dayImage='" + dayImage + '\'' +
                ", dayMacros='" + dayMacros + '\'' +
                ", dayMealList=" + dayMealList +
                '}';
    }
}
