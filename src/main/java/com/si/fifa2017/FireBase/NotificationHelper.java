/*
 * Builds and posts a notification with a title, expandable body text, and a tap action that
 * launches the given intent. One static counter supplies both the notification id and the
 * pending-intent request code, and it grows by one per call. As a result, successive notifications
 * stack up instead of replacing each other.
 */
package com.si.fifa2017.FireBase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.si.fifa2017.R;

public class NotificationHelper {

    Context context;
    /**
     * Shared by every instance and reset to 235 in each new process: the first notification uses
     * 235, the second 236, and so on.
     */
    private static int notificationId = 235;
    private static int REQUEST_CODE = 234;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String body, Intent intent) {


        // The notification id is also the request code, so each notification gets its own intent.
        // FLAG_UPDATE_CURRENT makes the newest extras replace the older ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(
                context).setSmallIcon(R.drawable.ball).setTicker(title).setAutoCancel(true).setContentIntent(pendingIntent).setContentTitle(title)
                .setSmallIcon(R.drawable.ball)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ball))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body)).build();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, notification);

        // Incremented after notify, so the next call gets a fresh id and request code.
        notificationId++;
    }
}
