/*
 * Fetch, upload and delete each get a success callback and a failure callback that carries an
 * error string, and the fetch success carries GetProgressPicsResponseBean items. Separate
 * callbacks report a selected-string list, a delete request, or that nothing is selected.
 */
package com.zenromex.CurvyCut.new_features.interactor;

import com.zenromex.CurvyCut.new_features.model.GetProgressPicsResponseBean;

import java.util.ArrayList;

public interface ProgressPicInteractor {
    void onGetProgressPicSuccess(ArrayList<GetProgressPicsResponseBean> progressPics);

    void onProgressPicError(String error);

    void onPicSelected(ArrayList<String> selectedPics);

    void onPicUploadSuccess();

    void onPicUploadError(String error);

    void onPicDelete();

    void onPicDeleteSuccess();

    void onPicDeleteError(String error);

    void onNothingSelected();
}
