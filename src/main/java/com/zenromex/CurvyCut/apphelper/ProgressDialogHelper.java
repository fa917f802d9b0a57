package com.zenromex.CurvyCut.apphelper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A non-cancelable progress dialog with a message, shown while a request runs.
 */
public class ProgressDialogHelper {

    private final ProgressDialog dialog;

    public ProgressDialogHelper(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The back key and taps outside cannot close the dialog; only dismiss() does.
        dialog.setCancelable(false);
    }

    /**
     * Shows the dialog; returns this helper so it can be kept in the same statement.
     */
    public ProgressDialogHelper show() {
        // The isShowing checks make repeated show() or dismiss() calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
