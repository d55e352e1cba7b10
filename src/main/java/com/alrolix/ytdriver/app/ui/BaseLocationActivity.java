/*
 * Requests a device location with AMap's client as soon as the activity is created. It keeps the
 * first successful fix that has a city in AppState.location, stops the client and calls
 * onLocationSuccess, which subclasses override to react. Failures are only logged. The client is
 * stopped and released in onDestroy, so subclasses overriding it must call super.
 */
package com.alrolix.ytdriver.app.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alrolix.ytdriver.app.util.LogUtils;

import app.config.AppState;

/**
 * 标题 : BaseLocationActivity
 * 描述 :	 需要高德定位的继承这个类(再在onDestroy中调用super.onDestroy())
 */
public abstract class BaseLocationActivity extends BaseTranslucentActivity implements AMapLocationListener {

    /**声明AMapLocationClient类对象*/
    protected AMapLocationClient mlocationClient;
    /**声明mLocationOption对象*/
    protected AMapLocationClientOption mLocationOption = null;

    /**
     * Stores the fix before the finishing check so the shared location is updated even when the
     * screen is closing; only the log line is skipped then.
     */
    protected void onLocationSuccess(AMapLocation aMapLocation){
        if(aMapLocation == null) return;
        AppState.location = aMapLocation;//保存当前地址
        if(isFinishing() || this.isDestroyed()) return;
        LogUtils.logWarning("amap","成功回调:"+aMapLocation.toStr());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the application context rather than the activity.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(this);
        // Options and listener are set before starting, so the first callback reaches
        // onLocationChanged.
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mlocationClient) {
            if(mlocationClient.isStarted()){
                mlocationClient.stopLocation();
            }
            mlocationClient.onDestroy();
            // Nulled so that a late callback skips the stopLocation call in onLocationChanged.
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // An error code of 0 is success. A success without a city name is ignored and the
            // client keeps running, so the request ends only after the first fix that has a city.
            if (aMapLocation.getErrorCode() == 0) {
                if(!TextUtils.isEmpty(aMapLocation.getCity())){
                    AppState.location = aMapLocation;//保存当前地址
                    if (null != mlocationClient) {
                        mlocationClient.stopLocation();//停止定位
                    }
                    onLocationSuccess(aMapLocation);
                }
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("swLocation Error, ErrCode:")
                        .append(aMapLocation.getErrorCode())
                        .append(", errInfo:")
                        .append(aMapLocation.getErrorInfo());
                LogUtils.logLongMessage("amap",sb.toString());
            }
        }
    }
}
