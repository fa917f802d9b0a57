package com.zenromex.CurvyCut.new_features.interactor;

/**
 * Two callbacks: a selected weight string with its position, or an unselected weight string.
 */
public interface WeightDialogInteractor {
    void OnWeightSelected(String weightVal, int position);

    void onWeightUnselected(String weight);
}
