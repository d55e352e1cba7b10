/*
 * Standard navigation presenter: it keeps the context and callback on the base fields, asks AMap
 * for a driving route without waypoints, and opens the planning screen for the stored order.
 */
package com.alrolix.ytdriver.taxi.present;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.present.inter.INavBusinessPrsent;

import java.util.List;

public class NormalNavBusinessPresent extends BaseNavBusinessPrsent implements INavBusinessPrsent {

    public NormalNavBusinessPresent(Context context, INavBusinessCallBack iNavBusinessCallBack) {
        this.context = context;
        this.iNavBusinessCallBack = iNavBusinessCallBack;


    }


    @Override
    public void calculateDriveRoute(List<NaviLatLng> start, List<NaviLatLng> end, int lineStyle) {
        this.context = context;
        this.iNavBusinessCallBack = iNavBusinessCallBack;
        // Passing null requests a route with no waypoints, and lineStyle goes on as the index
        // argument to AMapNavi.calculateDriveRoute.
        calculateDriveRoute(start, end, null, lineStyle);
    }

    @Override
    public void setDefaultLine(LatLng start, LatLng end, List<LatLng> wayLatLngList) {


    }

    @Override
    public List<NaviLatLng> getWayPointsNav() {
        return null;
    }

    @Override
    public List<LatLonPoint> getWayPointsService() {
        return null;
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /*跳转到上报*/
    @Override
    public void gotoNavPlanning() {
        gotoNavPlannings();

    }


    @Override
    public boolean isGotoNavPlanning() {
        // True only when setOrderInfo was last given the updateStatus code "2"; "1" gives false.
        // setOrderInfo must run first, since a null fromcode throws NullPointerException here.
        if (fromcode.equals(From.updateStatus.getCode())) {
            return true;
        }
        return false;
    }


    @Override
    public void setOrderInfo(OrderInfo orderInfo, String from) {
        // Both values go into the shared base fields that gotoNavPlannings and isGotoNavPlanning
        // read.
        this.orderInfo = orderInfo;
        this.fromcode = from;
    }
}
