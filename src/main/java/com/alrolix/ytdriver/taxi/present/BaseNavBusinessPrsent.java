/*
 * Shared state and helpers for navigation presenters. Subclasses fill in the context, the
 * callback, the order and the from-code. Route calculation and the AMap navigator are both reached
 * through the callback, and gotoNavPlannings opens the planning screen for the current order.
 */
package com.alrolix.ytdriver.taxi.present;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.present.inter.INavBusinessPrsent;
import com.alrolix.ytdriver.taxi.ui.NavPlanningActivity;

import java.util.List;

public abstract class BaseNavBusinessPrsent {
    protected Context context;
    protected INavBusinessPrsent.INavBusinessCallBack iNavBusinessCallBack;
    protected OrderInfo orderInfo;
    protected boolean isUpload;
    String fromcode;

    protected void calculateDriveRoute(List<NaviLatLng> startList, List<NaviLatLng> endList, List<NaviLatLng> wayList, int index) {
        getAMapNavi().calculateDriveRoute(startList, endList, wayList, index);
    }

    public INavBusinessPrsent.INavBusinessCallBack getiNavBusinessCallBack() {
        return iNavBusinessCallBack;
    }

    /**
     * Returns null when no callback has been set, and calculateDriveRoute then throws
     * NullPointerException, so the callback must be set before a route is requested.
     */
    protected AMapNavi getAMapNavi() {
        if (null != iNavBusinessCallBack)
            return iNavBusinessCallBack.getAMapNavi();
        else
            return null;
    }

    public void setiNavBusinessCallBack(INavBusinessPrsent.INavBusinessCallBack iNavBusinessCallBack) {
        this.iNavBusinessCallBack = iNavBusinessCallBack;
    }

    protected void gotoNavPlannings() {
        // context must be an Activity, because it is cast to one to start the screen for a result
        // under request code 100.
        Intent intent = new Intent(context, NavPlanningActivity.class);
        intent.putExtra("reportType", 1);
        intent.putExtra("navStartFoResult", false);
        intent.putExtra("infoBean", orderInfo);
        ((Activity) context).startActivityForResult(intent, 100);

    }
}
