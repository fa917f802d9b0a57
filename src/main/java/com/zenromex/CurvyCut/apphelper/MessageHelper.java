package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a message as a snackbar on the given view.
 */
public class MessageHelper {

    /**
     * The context argument is not needed; the snackbar finds its parent from the view.
     */
    public static void show(View view, Context context, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
