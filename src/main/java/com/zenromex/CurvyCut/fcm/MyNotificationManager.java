/*
 * Posts a local notification that opens SplashActivity when tapped. The class is a process-wide
 * singleton that keeps the Context it was first created with; MyFirebaseMessagingService passes
 * itself when it displays a message. displayNotification builds the tap intent, creates the
 * curvy_cut_01 channel on Android O and above, then posts with fixed id 1. Each new notification
 * therefore replaces the one already shown.
 */
package com.zenromex.CurvyCut.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.SplashActivity;

public class MyNotificationManager {
    private Context mCtx;
    private static com.zenromex.CurvyCut.fcm.MyNotificationManager mInstance;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances. After the first call,
     * the context argument is ignored.
     */
    public static synchronized com.zenromex.CurvyCut.fcm.MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new com.zenromex.CurvyCut.fcm.MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body) {

        Intent intent = new Intent(mCtx, SplashActivity.class);
        // CLEAR_TOP brings an existing SplashActivity to the top instead of stacking another, and
        // the extra pushnotification=yes marks the launch as coming from a notification.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pushnotification", "yes");

        // Request code 0 with FLAG_ONE_SHOT, so this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCtx, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Channels exist only from Android O. Creating one again with the same id does not add
            // a second channel, and the builder below must use the same id, curvy_cut_01.
            NotificationChannel mChannel = new NotificationChannel(
                    "curvy_cut_01", "curvy_cut", importance);
            mChannel.setDescription("https://app.example/");
            mChannel.enableLights(true);
            mChannel.setShowBadge(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);

        }
        NotificationCompat.Builder bigBuilder = new NotificationCompat.Builder(mCtx, "curvy_cut_01").setContentTitle(title).
                setSmallIcon(R.mipmap.app_icon).
                setContentIntent(pendingIntent).
                setContentText(body);

        // Accent colour from R.color.app_theme, applied only on Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            bigBuilder.setColor(mCtx.getResources().getColor(R.color.app_theme));
        }

        // Fixed id 1 means a new message replaces the notification still on screen instead of
        // adding another.
        if(notificationManager !=null)
            notificationManager.notify(1, bigBuilder.build());
    }


}
