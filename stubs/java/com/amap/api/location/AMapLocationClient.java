// Stand-in for the AMap location SDK's AMapLocationClient (the real one reads GPS and cell data through a
// native library). The device's position is what a run sets with setDeviceLocation: a started client hands
// it to its listener on the main thread at start and again each time the device's position is set; with no
// position set, the listener gets a failure (error code 12). A once-only client stops after its first answer.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();
    private static AMapLocation deviceLocation;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;

    public AMapLocationClient(Context context) {
        this.context = context;
        BitmapDescriptorFactory.init(context);
    }

    /** The position the device reports from now on (null: no fix); every started client is told. */
    public static void setDeviceLocation(AMapLocation location) {
        deviceLocation = location;
        List<AMapLocationClient> clients;
        synchronized (started) {
            clients = new ArrayList<>(started);
        }
        for (AMapLocationClient client : clients) {
            client.post();
        }
    }

    public static AMapLocation getDeviceLocation() {
        return deviceLocation;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
        post();
    }

    public void stopLocation() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public boolean isStarted() {
        synchronized (started) {
            return started.contains(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private void post() {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        if (!isStarted()) {
            return;
        }
        AMapLocation answer;
        AMapLocation fix = deviceLocation;
        if (fix != null) {
            answer = new AMapLocation(fix);
            answer.setErrorCode(fix.getErrorCode());
            answer.setErrorInfo(fix.getErrorInfo());
            answer.setCountry(fix.getCountry());
            answer.setProvince(fix.getProvince());
            answer.setCity(fix.getCity());
            answer.setDistrict(fix.getDistrict());
            answer.setStreet(fix.getStreet());
            answer.setAddress(fix.getAddress());
            answer.setAdCode(fix.getAdCode());
            answer.setCityCode(fix.getCityCode());
            answer.setPoiName(fix.getPoiName());
            answer.setAoiName(fix.getAoiName());
            answer.setLocationType(fix.getLocationType());
            answer.setTime(System.currentTimeMillis());
            lastKnownLocation = answer;
        } else {
            answer = new AMapLocation("lbs");
            answer.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            answer.setErrorInfo("no location fix on this device");
        }
        if (option != null && option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(answer);
        }
    }
}
