/*
 * Reports the outcome of a delete request as an error or success message string.
 */
package com.zenromex.CurvyCut.interactor;

public interface DeletePostCallback {
    public void onDeleteError(String error);
    public void onDeleteSucess(String success);
}
