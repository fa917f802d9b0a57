/*
 * Serializable holder for one recipe week entry, mapping the JSON keys "_id" and "label" through
 * Gson annotations onto two string fields with plain getters and setters.
 */
package com.zenromex.CurvyCut.recipe_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipesModel implements Serializable {

    /**
     * Filled from the JSON "_id" key when Gson deserializes; the setter and getter bypass the
     * annotation entirely.
     */
    @SerializedName("_id")
    private String recipeWeekId;

    @SerializedName("label")
    private String recipeLabel;

    public String getRecipeWeekId() {
        return recipeWeekId;
    }

    public void setRecipeWeekId(String mRecipeWeekId) {
        recipeWeekId = mRecipeWeekId;
    }

    public String getRecipeLabel() {
        return recipeLabel;
    }

    public void setRecipeLabel(String mRecipeLabel) {
        recipeLabel = mRecipeLabel;
    }
}
