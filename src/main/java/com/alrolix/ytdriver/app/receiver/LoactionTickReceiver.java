/*
 * Handles broadcasts whose action is "LOCATION", which the location service sends through a
 * repeating alarm. Each broadcast first switches the AMap client it was given between background
 * location (with a foreground notification) and foreground-only location, depending on whether the
 * app is in the foreground. It then starts the timer service if that service is not running. The
 * receiver only holds the client reference and never creates or destroys it. Starting the timer
 * service from here means it comes back whenever the location alarm keeps firing.
 */
package com.alrolix.ytdriver.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.amap.api.location.AMapLocationClient;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.service.TimeService;
import com.alrolix.ytdriver.app.util.NotificationUtils;
import com.ta.TAApplication;

import app.tts.ServiceUtil;

/**
 * 定位定时广播，切换后台定位并保活时间服务.
 */
public class LoactionTickReceiver extends BroadcastReceiver {

    /**
     * Goes from 0 to 1 and is reset to 0 within the same call, so the service check runs on every
     * matching broadcast.
     */
    private int tickCount = 0;

    /**
     * May be null when the location client failed to build; background switching is then skipped
     * but the service check still runs.
     */
    public AMapLocationClient locationClient   = null;
    public LoactionTickReceiver(AMapLocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("LOCATION")) {
            if (locationClient != null) {
                try {
                    // Any failure here, including a cast failure or a client error, is caught and
                    // printed, so the service check below still runs.
                    MyApplication appLifecycleObserver = (MyApplication) TAApplication.getApplication();
                    if (!appLifecycleObserver.isInForeground()){
                        // Notification id 2001 is the same one both services pass to
                        // startForeground.
                        locationClient.enableBackgroundLocation(2001, NotificationUtils.buildForegroundNotification());
                    } else {
                        locationClient.disableBackgroundLocation(true);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            tickCount = tickCount + 1;
            if (tickCount == 1) {
                tickCount = 0;
                startTimeServiceIfNeeded(context);
            }
        }
    }

    /**
     * 判断Service是否启动.
     */
    private void startTimeServiceIfNeeded(Context context) {
        // With no context nothing can be started, so the check is skipped silently.
        if (null == context) {
            return;
        }
        if (!ServiceUtil.isServiceRunning(context, TimeService.class.getName())) {
            // From Android O a background start must use startForegroundService, and the started
            // service then calls startForeground in its onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent tickService = new Intent(context, TimeService.class);
                context.startForegroundService(tickService);
            } else {
                Intent tickService = new Intent(context, TimeService.class);
                context.startService(tickService);
            }
        }
    }
}
