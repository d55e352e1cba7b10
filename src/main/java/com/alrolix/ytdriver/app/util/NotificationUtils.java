/*
 * Builds and posts the notification shown while the app runs in the foreground, and can clear all
 * of the app's notifications. Both methods use the application context from TAApplication.
 */
package com.alrolix.ytdriver.app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alrolix.ytdriver.R;
import com.ta.TAApplication;

public class NotificationUtils {
    public static void cancelAllNotifications() {
        Context context = TAApplication.getApplication();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * On API 26 and later, it creates a silent channel whose id is the package name, posts the
     * notification under id 2001 and returns it. On older versions it posts nothing and returns
     * null.
     */
    public static Notification buildForegroundNotification() {
        Context context = TAApplication.getApplication();
        String channelId = context.getPackageName();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "BackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle("客运助手")
                    .setContentText("客运企业转型升级加速器");

            // Tapping the notification opens the app's launch activity in a new task.
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            notificationIntent.setPackage(null);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = null;
            // From API 31 a PendingIntent needs an explicit mutability flag, hence FLAG_IMMUTABLE
            // there. FLAG_UPDATE_CURRENT updates an existing pending intent with request code 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(false);
            // Turning AutoCancel off keeps the notification after a tap, and OnlyAlertOnce
            // prevents another sound or vibration when it is reposted under the same id.
            builder.setOnlyAlertOnce(true);
            notification = builder.build();
            notificationManager.notify(2001, notification);
        }
        return notification;
    }
}
