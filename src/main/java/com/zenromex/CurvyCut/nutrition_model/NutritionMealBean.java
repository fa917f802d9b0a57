/*
 * Represents one meal as it appears in JSON. Gson's @SerializedName ties each field to a JSON key,
 * so parsing fills the bean from those keys and serializing writes the same keys back. All ten
 * values, including macros, time and video, are held as strings with no parsing or validation, and
 * a key missing from the JSON leaves its field null. This bean is the element type of the meal
 * lists in NutritionDayBean and NutritionDayDetailsBean, and being Serializable lets those lists
 * serialize along with it.
 */
package com.zenromex.CurvyCut.nutrition_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NutritionMealBean implements Serializable {
    /**
     * The JSON key is "_id", not the field name. Renaming the field is harmless, but changing the
     * annotation value stops incoming ids from being mapped.
     */
    @SerializedName("_id")
    private String mealID;
    @SerializedName("name")
    private String mealName;
    @SerializedName("macros")
    private String mealMacros;
    /**
     * Gson matches key names exactly, so a response that spells this key other than
     * meal_description leaves the field null.
     */
    @SerializedName("meal_description")
    private String mealDescription;
    @SerializedName("directions")
    private String mealDirections;
    @SerializedName("tips")
    private String mealTips;
    @SerializedName("time")
    private String mealTime;
    /**
     * Ingredients arrive as one string rather than a list; nothing in this class splits it into
     * items.
     */
    @SerializedName("ingredients")
    private String mealIngredients;
    @SerializedName("video")
    private String mealVideo;
    @SerializedName("image")
    private String mealImage;

    public String getMealID() {
        return mealID;
    }

    public void setMealID(String mealID) {
        this.mealID = mealID;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getMealMacros() {
        return mealMacros;
    }

    public void setMealMacros(String mealMacros) {
        this.mealMacros = mealMacros;
    }

    public String getMealDirections() {
        return mealDirections;
    }

    public void setMealDirections(String mealDirections) {
        this.mealDirections = mealDirections;
    }

    public String getMealTips() {
        return mealTips;
    }

    public void setMealTips(String mealTips) {
        this.mealTips = mealTips;
    }

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public String getMealIngredients() {
        return mealIngredients;
    }

    public void setMealIngredients(String mealIngredients) {
        this.mealIngredients = mealIngredients;
    }

    public String getMealImage() {
        return mealImage;
    }

    public void setMealImage(String mealImage) {
        this.mealImage = mealImage;
    }

    public String getMealDescription() {
        return mealDescription;
    }

    public void setMealDescription(String mealDescription) {
        this.mealDescription = mealDescription;
    }

    public String getMealVideo() {
        return mealVideo;
    }

    public void setMealVideo(String mealVideo) {
        this.mealVideo = mealVideo;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declaration, with mealDescription and
        // mealVideo last. A null value prints as 'null' in quotes.
        return "NutritionMealBean{" +
                "mealID='" + mealID + '\'' +
                ", mealName='" + mealName + '\'' +
                ", mealMacros='" + mealMacros + '\'' +
                ", mealDirections='" + mealDirections + '\'' +
                ", mealTips='" + mealTips + '\'' +
                ", mealTime='" + mealTime + '\'' +
                ", mealIngredients='" + mealIngredients + '\'' +
                ", mealImage='" + mealImage + '\'' +
                ", mealDescription='" + mealDescription + '\'' +
                ", mealVideo='" + mealVideo + '\'' +
                '}';
    }
}
