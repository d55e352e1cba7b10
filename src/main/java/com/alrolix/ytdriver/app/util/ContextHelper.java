/*
 * Checks whether this app may post notifications and opens system settings pages. Both openers go
 * through start, which adds FLAG_ACTIVITY_NEW_TASK for a context that is not an Activity and
 * swallows any launch failure.
 */
package com.alrolix.ytdriver.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限检测及系统设置页跳转
 */
public class ContextHelper {

    /**
     * 是否允许本应用显示通知
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The app notification settings screen reads this extra to pick which app's page to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        start(context, intent);
    }

    /**
     * 打开系统设置
     */
    public static void openSystemSettings(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A device with no matching settings screen throws here, and catching it means the caller
        // carries on with only a printed stack trace.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
