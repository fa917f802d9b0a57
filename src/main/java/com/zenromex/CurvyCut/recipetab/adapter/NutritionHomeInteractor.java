package com.zenromex.CurvyCut.recipetab.adapter;

/**
 * The recipe tabs' name for interactor.NutritionHomeInteractor (load success/error, meal tapped).
 */
public interface NutritionHomeInteractor extends com.zenromex.CurvyCut.interactor.NutritionHomeInteractor {
}
