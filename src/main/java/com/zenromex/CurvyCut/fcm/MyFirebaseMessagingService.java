package com.zenromex.CurvyCut.fcm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.new_features.interactor.UpdateDeviceTokenInteractor;
import com.zenromex.CurvyCut.new_features.presentor.UpdateTokenPresenter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.Map;

/**
 * Receives FCM token refreshes and messages, forwarding CleverTap pushes and showing a local
 * notification for the rest.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService implements UpdateDeviceTokenInteractor {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onNewToken(String s) {
        // The new token goes to CleverTap (if set up: null without its account meta-data) and to
        // the server for the logged-in user, and is stored under DEVICE_TOKEN for later use by the app.
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(this);
        if (cleverTap != null) cleverTap.pushFcmRegistrationId(s, true);
        super.onNewToken(s);
        Log.d(TAG, "On New token: " + s);
        saveTokenToSharedPreference(s);
        new UpdateTokenPresenter().updateToken(this, s, this);
    }

    @Override
    public void onSuccefullyUpdateToken() {
    }

    @Override
    public void onErrorUpdateToken(String error) {
        Log.d(TAG, "Token not sent: " + error);
    }

    private void saveTokenToSharedPreference(String devicetoken) {
        PreferenceConnector.writeString("DEVICE_TOKEN", devicetoken, this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String title = "";
        String message = "";
        // Data payloads use title/body keys; notification-only messages put their body into the
        // title.
        if (remoteMessage.getData().size() > 0) {
            AppLogger.Logger.verbose(TAG, "data:" + remoteMessage.getData().toString());
            title = remoteMessage.getData().get("title");
            message = remoteMessage.getData().get("body");
        } else {
            // getNotification() can be null for a message with no data and no notification part,
            // which would throw here.
            title = remoteMessage.getNotification().getBody();
        }
        try {

            if (remoteMessage.getData().size() > 0) {
                try {
                    // Overwrites the title/body read above with CleverTap's nm/nt keys; if absent
                    // the earlier values are kept.
                    title = remoteMessage.getData().containsKey("nm") ? remoteMessage.getData().get("nm") : title; // Title of FCM
                    message = remoteMessage.getData().containsKey("nt") ? remoteMessage.getData().get("nt") : message; // Body message of FCM

                    // Copy the data payload so CleverTap can inspect it
                    Bundle extras = new Bundle();
                    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                        extras.putString(entry.getKey(), entry.getValue());

                    }

                    Log.e("TAG", "onReceived Mesaage Called");
                    // Only CleverTap-originated payloads get a CleverTap-rendered notification.
                    com.clevertap.android.sdk.pushnotification.NotificationInfo info = CleverTapAPI.getNotificationInfo(extras);
                    if (info.fromCleverTap) {
                        CleverTapAPI.createNotification(this.getApplicationContext(), extras);
                        return;
                    }

                } catch (Throwable t) {
                    Log.d("MYFCMLIST", "Error parsing FCM message", t);

                }
            }

        } catch (Throwable t) {
            Log.d("MYFCMLIST", "Error parsing FCM message", t);

        }

        // Messages not rendered by CleverTap are shown here by the local manager.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            MyNotificationManager.getInstance(this).displayNotification(title, message);
        }
    }
}
