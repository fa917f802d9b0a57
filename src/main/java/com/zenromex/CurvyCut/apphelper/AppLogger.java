package com.zenromex.CurvyCut.apphelper;

import android.util.Log;
import android.widget.Toast;

import com.zenromex.CurvyCut.CurvyAndCutApplication;

/**
 * Logging and short notices for code that has no Context at hand.
 */
public class AppLogger {

    /**
     * Shows msg as a short toast through the application context; the tag only labels the log.
     */
    public static void showToast(String tag, String msg) {
        // Logged at verbose level before the toast, so the message is also in the log.
        Logger.verbose(tag, msg);
        Toast.makeText(CurvyAndCutApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static holder, so callers write AppLogger.Logger.verbose or AppLogger.Logger.error; both go
     * straight to android.util.Log under the given tag.
     */
    public static class Logger {

        public static void verbose(String tag, String msg) {
            // String.valueOf logs a null msg as "null" instead of handing null to Log.
            Log.v(tag, String.valueOf(msg));
        }

        public static void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
