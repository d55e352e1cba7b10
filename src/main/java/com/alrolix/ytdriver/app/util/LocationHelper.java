/*
 * Obtains a device location fix through the AMap location client and reports it to a
 * LocationCallback. requestLocation or restartLocation creates the client and option lazily,
 * starts locating with this object as listener, and then asks PermissionManager for coarse and
 * fine location. The first result with error code 0 and a non-empty city is stored in
 * AppState.location and handed to the callback. The client is then stopped and destroyed, so a
 * later request builds a new one. Errors and denials go to onError.
 */
package com.alrolix.ytdriver.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alrolix.ytdriver.R;
import com.huawei.hms.framework.common.ContextCompat;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import app.config.AppState;
import app.map.LocationMapUtils;
import permission.PermissionCallback;
import permission.PermissionManager;

import java.util.List;

public class LocationHelper implements AMapLocationListener {

    /**
     * Receives either the successful fix or an error message. onError gets an empty string when
     * the permissions are denied.
     */
    public interface LocationCallback {
        public void onLocated(AMapLocation aMapLocation);

        public void onError(String errorMsg);
    }

    private Activity activity;
    private LocationCallback callback;

    public LocationHelper(Activity activitycontext, LocationCallback callback) {
        this.activity = activitycontext;
        this.callback = callback;
    }

    /**
     * 检查 定位服务是否开启
     *
     * @param context
     * @return false 未开启， true 开启
     */
    public static boolean isLocationEnabled(Context context) {
        // Reads the secure LOCATION_MODE setting. Any value other than off counts as enabled, and
        // a failed read leaves the result false.
        int LocationMode = Settings.Secure.LOCATION_MODE_OFF;
        boolean rt = false;
        try {
            LocationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            rt = (LocationMode != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }


    /**
     * Does nothing when no callback was given.
     */
    protected void notifyError(String errorMsg) {
        if (callback != null) {
            callback.onError(errorMsg);
        }
    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        // On API 29 and later, when both location permissions are held, the background
        // permission is requested only if it is not yet granted. Location starts either way.
        if (PermissionManager.getInstance().hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean havePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                if (!havePermission) {
                    String[] permission = {"android.permission.ACCESS_BACKGROUND_LOCATION"};
                    activity.requestPermissions(permission, 9999);
                }
            }
            initAndStartLocation();
        } else {
            initAndStartLocation();
        }
    }

    /**
     * 重新定位
     */
    public void restartLocation() {
        // Follows the same start path as requestLocation but skips the background permission
        // check. An existing client is reused.
        initAndStartLocation();
    }

    /**
     * 取消定位
     */
    public void stopLocation() {
        // Stops the client if it is running, destroys it and clears the field. The option is kept
        // for reuse by the next start.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 初始化定位
     */
    protected void initAndStartLocation() {
        // A null client from createLocationClient is reported as a failure below, after the option
        // is built.
        if (locationClient == null) {
            locationClient = LocationMapUtils.createLocationClient(activity);
        }
        // The option is built once and survives stopLocation, so later starts reuse the same
        // settings.
        if (null == locationOption) {
            // 初始化定位参数
            locationOption = new AMapLocationClientOption();
            locationOption.setNeedAddress(true);
            // 设置定位模式为Hight_Accuracy高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(3000);
        }
        if (null == locationClient) {
            notifyError("定位失败");
            return;
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 启动定位
        locationClient.startLocation();

        String title = activity.getString(R.string.title_permission_alert);
        String message = activity.getString(R.string.desc_permission_alert_locale);

        // Locating has already started when permissions are requested. On grant, the client is
        // started again, and a disabled location service is still reported as an error.
        PermissionManager.getInstance().setAlertInfo(new PermissionAlertInfo(title, message))
                .setRequestCode(1102)
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        // The client can already be null here if a fix arrived and stopLocation
                        // ran before the grant callback.
                        if (locationClient != null) {
                            locationClient.startLocation();
                        }
                        if (!isLocationEnabled(activity)) {
                            notifyError("定位服务未开启");
                        }
                    }

                    @Override
                    public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
                        super.onDenied(requestCode, deniedPermissions);
                        // A denial reports an empty message.
                        notifyError("");
                    }
                }).request();

    }

    /**
     * Stopping right after the callback means each start delivers at most one fix.
     */
    protected void onLocationSuccess(AMapLocation aMapLocation) {
        if (callback != null) {
            callback.onLocated(aMapLocation);
        }
        stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null == aMapLocation) {
            return;
        }
        // A fix without a city is ignored, and locating continues until a later interval delivers
        // one. Nonzero error codes are only logged and never passed to onError.
        if (aMapLocation.getErrorCode() == 0) {
            // 成功
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                AppState.location = aMapLocation;
                if (locationClient != null) {
                    // 停止当前定位
                    locationClient.stopLocation();
                }
                onLocationSuccess(aMapLocation);
            }
        } else {
            LogUtils.logTagged("amap", "swLocation Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
        }

    }

    protected AMapLocationClient locationClient = null;
    protected AMapLocationClientOption locationOption = null;

}
