/*
 * Collects location fixes from an AMap client once a second into a pending list. A main-thread
 * handler drains that list every uploadIntervalSec seconds and POSTs the batch as JSON when
 * uploading is enabled. Each pass rereads whether upload is enabled and at what interval from the
 * stored user info. A server reply can post an arrival event on EventBus and speak a voice prompt.
 * onCreate must start the client before registering the alarm receiver, because the receiver keeps
 * the client reference it is given to toggle background location, and then starts the upload loop.
 * The service runs in the foreground with notification 2001 and is sticky.
 */
package com.alrolix.ytdriver.app.service;

import android.annotation.SuppressLint;
import org.greenrobot.eventbus.EventBus;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alrolix.ytdriver.app.bean.Address;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.DataCallback;
import com.alrolix.ytdriver.app.dataoperate.HttpMethod;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.receiver.LoactionTickReceiver;
import com.alrolix.ytdriver.app.util.LogUtils;
import com.alrolix.ytdriver.app.util.NotificationUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.equipment.bean.EventBusArriveRemind;
import com.alrolix.ytdriver.user.bean.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.AppState;
import app.tts.DeviceInfo;
import app.tts.VoicePlayer;

import org.json.JSONObject;

/**
 * 车辆定位上报利用定时器.
 */

public class LoactionService extends Service {

    private HttpRequestManager dataOperate;
    private Gson gson;
    private LoactionTickReceiver tickReceiver;
    private AMapLocation lastLocation;

    public AMapLocationClient locationClient   = null;
    public AMapLocationClientOption locationOption = null;

    private UserInfo userInfo;
    /**
     * False until a pass of the handler reads a valid interval; while false, batches are drained
     * and dropped.
     */
    private boolean uploadEnabled = false;
    /**
     * Upload period in seconds, 5 until a stored interval replaces it.
     */
    int uploadIntervalSec = 5;
    /**
     * Filled by the location callback and drained by the upload handler.
     */
    private List<Address> pendingLocations = new ArrayList<>();

    /**
     * Only fixes with error code 0 are kept; each becomes an Address whose numeric fields are
     * stored as strings, with bearing as direction and getTime as the timestamp.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    lastLocation = location;
                    Address add = new Address();
                    add.setLongitude(String.valueOf(location.getLongitude()));
                    add.setLatitude(String.valueOf(location.getLatitude()));
                    add.setDirection(String.valueOf(location.getBearing()));
                    add.setHeight(String.valueOf(location.getAltitude()));
                    add.setSpeed(String.valueOf(location.getSpeed()));
                    add.setLoc_time(String.valueOf(location.getTime()));
                    // 加锁后加入未接数组中
                    synchronized (LoactionService.this) {
                        pendingLocations.add(add);
                    }
                }
            }
        }
    };

    private Intent alarmIntent = null;
    private PendingIntent alarmPendingIntent = null;
    private AlarmManager alarmManager = null;

    // 广播接收间隔-秒
    private int alarmIntervalSec = 3;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 保持上报的Handler, 间隔上报
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copying and clearing under the lock means fixes that arrive during the upload go
            // into the next batch.
            List<Address> pointsCopy = null;
            // 先把坐标数组copy下来
            synchronized (LoactionService.class) {
                if (null != pendingLocations && pendingLocations.size() > 0) {
                    pointsCopy = new ArrayList<>();
                    pointsCopy.addAll(pendingLocations);
                    pendingLocations.clear();
                }
            }
            try {
                if (null == userInfo) {
                    // Loaded once and cached; later changes to the stored user info are not seen
                    // while this field is non-null.
                    userInfo = AppPreferences.getInstance().getUserInfo();
                }
                if (AppState.isInitialized && null != userInfo && StringUtils.isNotEmpty(userInfo.uploadinterval)) {
                    // Example: "10" gives a 10 s period with upload enabled, while "0" disables
                    // upload and the next schedule is clamped to 1 s. Non-numeric text throws
                    // here, and the exception is logged, leaving both fields as they were.
                    uploadIntervalSec = Integer.valueOf(userInfo.uploadinterval);
                    if (uploadIntervalSec >= 1) {
                        uploadEnabled = true;
                    } else {
                        uploadEnabled = false;
                    }
                } else {
                    uploadEnabled = false;
                }
            } catch (Exception e) {
                LogUtils.logWarning("LoactionService", e.toString());
            }
            // The loop is rescheduled after every pass, even when disabled or empty, so it only
            // stops in onDestroy.
            uploadPoints(pointsCopy);
            scheduleUpload();
        }
    };

    /**
     * Example: an interval of 5 posts the next message after 5000 ms, and 0 or any negative value
     * after 1000 ms.
     */
    private void scheduleUpload() {
        // 间隔至少1秒，避免间隔为0时循环占满主线程
        uploadHandler.sendEmptyMessageDelayed(1, Math.max(uploadIntervalSec, 1) * 1000);
    }

    /**
     * The broadcast is implicit with action "LOCATION" and is received by the dynamically
     * registered receiver below. RTC_WAKEUP lets the alarm wake the device.
     */
    private void registerTickReceiver() {
        alarmIntent = new Intent();
        alarmIntent.setAction("LOCATION");
        // From Android S (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            alarmPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        }
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        IntentFilter locDetectTickFilter = new IntentFilter();
        locDetectTickFilter.addAction("LOCATION");
        tickReceiver = new LoactionTickReceiver(locationClient);
        registerReceiver(tickReceiver, locDetectTickFilter);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000L, (long)  (alarmIntervalSec * 1000), alarmPendingIntent);
        }
    }

    /**
     * Asks for high-accuracy fixes every 1000 ms, with sensors on and address lookup, for
     * transport use. If construction throws, the failure is printed and locationClient may stay
     * null, which the receiver and onDestroy both check.
     */
    private void startLocation() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 使用连续定位
            locationClient.setLocationListener(locationListener);
            // 设置定位模式为
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setSensorEnable(true);
            locationOption.setInterval(1000);
            locationOption.setNeedAddress(true);
            //设置定位参数
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing for a null or empty batch or while disabled; in both cases the batch is not
     * put back.
     */
    private void uploadPoints(List<Address> pointsCopy) {
        if (null == pointsCopy || pointsCopy.size() <= 0) {
            return;
        }
        if (!uploadEnabled) {
            return;
        }
        if (null == gson) {
            gson = new Gson();
        }
        Map<String, String> data = new HashMap<>();
        data.put("pointlist", gson.toJson(pointsCopy));
        String deviceSn = DeviceInfo.getDeviceId();
        // The device id is sent only when it is non-empty and not the literal "unknown".
        if (StringUtils.isNotEmpty(deviceSn) && !"unknown".equals(deviceSn)) {
            data.put("vehiclephonesn", deviceSn);
        }
        // Double-checked creation builds a single request manager for the service's lifetime.
        if (null == dataOperate) {
            synchronized (this) {
                if (null == dataOperate) {
                    dataOperate = new HttpRequestManager() {
                    };
                }
            }
        }
        // Points are posted as the form field "pointlist", holding a JSON array of Address
        // objects. On error only a log is written, and the batch is not retried.
        dataOperate.execute2(HttpMethod.POST, ApiUrls.baseUrl + ApiUrls.uploadLocationUrl, data, new DataCallback() {
            @Override
            public void onStart() {
                LogUtils.logTagged("LoactionService", "sendSomePoints before");
            }

            @Override
            public void onError(String error) {
                LogUtils.logTagged("LoactionService", "sendSomePoints error");
            }

            @Override
            public void onResult(MainResult mainResult, String result) {
                LogUtils.logTagged("LoactionService", "sendSomePoints success" + result);
                try {
                    // A missing "voiceprompt" key gives an empty string, and a missing
                    // "isarrivestationchange" key gives false. A data value that is not a JSON
                    // object throws, and the exception is printed.
                    String voicePrompt = new JSONObject(mainResult.data).optString("voiceprompt");
                    boolean arriveStationChanged =  new JSONObject(mainResult.data).optBoolean("isarrivestationchange");
                    if (arriveStationChanged) {
                        EventBus.getDefault().post(new EventBusArriveRemind(true));
                    }
                    VoicePlayer.getInstance().speak(voicePrompt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Also created lazily in uploadPoints, so either path leaves gson set before
        // serialization.
        gson = new Gson();
        startLocation();
        registerTickReceiver();
        scheduleUpload();
    }

    /**
     * Tears down in order: the upload loop, the location client, the receiver, then the alarm. Any
     * fixes still pending are discarded.
     */
    @Override
    public void onDestroy() {
        if (null != uploadHandler) {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        if (null != locationClient) {
            locationClient.disableBackgroundLocation(true);
            locationClient.onDestroy();
        }
        if (null != tickReceiver) {
            unregisterReceiver(tickReceiver);
            tickReceiver = null;
        }
        if (null != alarmManager) {
            alarmManager.cancel(alarmPendingIntent);
        }
        if (null != pendingLocations) {
            pendingLocations.clear();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started with startForegroundService must call startForeground soon after,
            // or the system stops it. START_STICKY asks the system to recreate the service after
            // it is killed.
            startForeground(2001, NotificationUtils.buildForegroundNotification());
        }
        return START_STICKY;
    }
}
