/*
 * Holds one plan week. SerializedName maps the server's snake_case keys onto the camelCase fields,
 * and Serializable lets a week be put into an Intent or Bundle.
 */
package com.zenromex.CurvyCut.nutrition_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One week of a nutrition plan (an element of Plan.nutritionplan_weeks).
 */
public class NutritionplanWeek implements Serializable {
    @SerializedName("_id")
    private String id;
    @SerializedName("week_number")
    private Integer weekNumber;
    @SerializedName("nutritionplan_id")
    private String nutritionplanId;

    public String getId() {
        return id;
    }

    /**
     * Boxed, so it is null when not set, and unboxing it into an int would throw.
     */
    public Integer getWeekNumber() {
        return weekNumber;
    }

    public String getNutritionplanId() {
        return nutritionplanId;
    }
}
