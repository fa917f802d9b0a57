/*
 * One lazily made instance holds a Context set from outside. isNetworkConnected asks that
 * Context's connectivity service on every call, so the answer reflects the moment of the call.
 */
package com.zenromex.CurvyCut.apphelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared network check; setContext must be called before isNetworkConnected.
 */
public class ConnectionCheck {

    private static ConnectionCheck instance;
    private Context context;

    /**
     * synchronized so two threads calling this first cannot each create an instance.
     */
    public static synchronized ConnectionCheck getInstance() {
        if (instance == null) {
            instance = new ConnectionCheck();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
