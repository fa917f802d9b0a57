/*
 * Maps a nutrition plan JSON object through Gson. Each field carries @SerializedName for its JSON
 * key and @Expose, so every field stays included even when Gson is built to skip fields without
 * @Expose. Values such as calories and weeks are held as strings, and only nutritionplan_weeks is
 * structured, as a list of NutritionplanWeek objects. The class only stores values and has no
 * toString, equals or validation.
 */
package com.zenromex.CurvyCut.nutrition_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Plan implements Serializable {

    /**
     * The key "_id" differs from the field name, so the annotation is what makes the id arrive.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("calories")
    @Expose
    private String calories;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("faq")
    @Expose
    private String faq;
    @SerializedName("goals")
    @Expose
    private String goals;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("liquid_options")
    @Expose
    private String liquidOptions;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("supplements")
    @Expose
    private String supplements;
    /**
     * Holds the trainer's id as text only, not a trainer object.
     */
    @SerializedName("trainer_id")
    @Expose
    private String trainerId;
    /**
     * This string is separate from nutritionplanWeeks; nothing here keeps the week count and the
     * list size in agreement.
     */
    @SerializedName("weeks")
    @Expose
    private String weeks;
    /**
     * Starts as null rather than an empty list and stays null if the JSON lacks this key, so
     * callers must check it before iterating.
     */
    @SerializedName("nutritionplan_weeks")
    @Expose
    private List<NutritionplanWeek> nutritionplanWeeks = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLiquidOptions() {
        return liquidOptions;
    }

    public void setLiquidOptions(String liquidOptions) {
        this.liquidOptions = liquidOptions;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSupplements() {
        return supplements;
    }

    public void setSupplements(String supplements) {
        this.supplements = supplements;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public List<NutritionplanWeek> getNutritionplanWeeks() {
        return nutritionplanWeeks;
    }

    public void setNutritionplanWeeks(List<NutritionplanWeek> nutritionplanWeeks) {
        this.nutritionplanWeeks = nutritionplanWeeks;
    }

}
