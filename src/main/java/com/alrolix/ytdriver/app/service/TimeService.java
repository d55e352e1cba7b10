/*
 * Registers a time-tick receiver at run time, since the system delivers ACTION_TIME_TICK only to
 * receivers registered that way. The receiver checks each minute that the location service is
 * running. On O and later, this service runs in the foreground with notification 2001 and is
 * sticky, so it is recreated after being killed. The location service's alarm receiver restarts
 * this service in turn.
 */
package com.alrolix.ytdriver.app.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.alrolix.ytdriver.app.receiver.TimeTickReceiver;
import com.alrolix.ytdriver.app.util.NotificationUtils;

/**
 * 时间定时器.
 */
public class TimeService extends Service {

    private TimeTickReceiver tickReceiver;
    private IntentFilter tickFilter;

    @Override
    public void onCreate() {
        super.onCreate();
        tickFilter = new IntentFilter();
        tickFilter.addAction(Intent.ACTION_TIME_TICK);
        tickReceiver = new TimeTickReceiver();
        // Registered once per creation and unregistered in onDestroy, so the receiver lives only
        // as long as the service.
        registerReceiver(tickReceiver, tickFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tickReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(2001, NotificationUtils.buildForegroundNotification());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
