/*
 * Handles the system's once-a-minute time-tick broadcast by starting the location service if it is
 * not already running. It is registered at run time by the timer service. Together with the
 * location service's alarm receiver, this lets each service restart the other.
 */
package com.alrolix.ytdriver.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alrolix.ytdriver.app.service.LoactionService;

import app.tts.ServiceUtil;

/**
 * 系统时间广播.
 */
public class TimeTickReceiver extends BroadcastReceiver {
    /**
     * Reset to 0 in the same call that sets it to 1, so every tick runs the check.
     */
    private int tickCount = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            tickCount = tickCount + 1;
            if (tickCount == 1) {
                tickCount = 0;
                startLocationServiceIfNeeded(context);
            }
        }
    }

    /**
     * 判断service是否启动.
     */
    private void startLocationServiceIfNeeded(Context context) {
        if (null == context) {
            return;
        }
        // Uses a foreground start from O onward; the location service then calls startForeground
        // with its notification.
        if (!ServiceUtil.isServiceRunning(context, LoactionService.class.getName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent locationService = new Intent(context, LoactionService.class);
                context.startForegroundService(locationService);
            } else {
                Intent locationService = new Intent(context, LoactionService.class);
                context.startService(locationService);
            }
        }
    }
}
