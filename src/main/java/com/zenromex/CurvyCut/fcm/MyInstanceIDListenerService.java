/*
 * Android Service whose onBind returns null, so clients cannot bind to it. Its private helper
 * stores a token string under the DEVICE_TOKEN preference key.
 */
package com.zenromex.CurvyCut.fcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenromex.CurvyCut.preferences.PreferenceConnector;

public class MyInstanceIDListenerService extends Service {
    public static final String TAG = MyInstanceIDListenerService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder tells Android that binding is not supported.
        return null;
    }

    private void saveTokenToSharedPreference(String devicetoken) {
        PreferenceConnector.writeString("DEVICE_TOKEN", devicetoken, this);
    }
}
