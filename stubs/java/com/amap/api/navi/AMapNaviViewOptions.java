// Stand-in for the AMap navigation SDK's AMapNaviViewOptions: how the navigation view draws (kept as set).
package com.amap.api.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amap.api.navi.model.RouteOverlayOptions;

/**
 * Many setters here only keep a value in a private field that no getter returns; in the SDK the
 * navigation view reads these options to change how it draws.
 */
public class AMapNaviViewOptions {
    private RouteOverlayOptions routeOverlayOptions;
    private boolean screenAlwaysBright = true;
    private boolean layoutVisible = true;
    private boolean modeCrossDisplayShow = true;
    private boolean realCrossDisplayShow = true;
    private boolean cameraBubbleShow = true;
    private boolean autoDisplayOverview;
    private boolean afterRouteAutoGray;
    private boolean trafficLine = true;
    private boolean trafficBarEnabled = true;
    private boolean autoChangeZoom = true;
    private boolean autoLockCar = true;
    private boolean autoDrawRoute = true;
    private boolean autoNaviViewNightMode;
    private boolean laneInfoShow = true;
    private boolean secondActionVisible = true;
    private long lockMapDelayed;
    private double pointToCenterX = 0.5;
    private double pointToCenterY = 0.5;
    private Rect crossLandscape;
    private Rect crossPortrait;
    private Bitmap carBitmap;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private Bitmap wayPointBitmap;
    private Bitmap fourCornersBitmap;

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        routeOverlayOptions = options;
    }

    public void setScreenAlwaysBright(boolean value) {
        screenAlwaysBright = value;
    }

    public void setLayoutVisible(boolean value) {
        layoutVisible = value;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setModeCrossDisplayShow(boolean value) {
        modeCrossDisplayShow = value;
    }

    public void setRealCrossDisplayShow(boolean value) {
        realCrossDisplayShow = value;
    }

    public boolean isRealCrossDisplayShow() {
        return realCrossDisplayShow;
    }

    public void setCameraBubbleShow(boolean value) {
        cameraBubbleShow = value;
    }

    public void setAutoDisplayOverview(boolean value) {
        autoDisplayOverview = value;
    }

    public void setAfterRouteAutoGray(boolean value) {
        afterRouteAutoGray = value;
    }

    public void setTrafficLine(boolean value) {
        trafficLine = value;
    }

    public void setTrafficBarEnabled(boolean value) {
        trafficBarEnabled = value;
    }

    public void setAutoChangeZoom(boolean value) {
        autoChangeZoom = value;
    }

    public void setAutoLockCar(boolean value) {
        autoLockCar = value;
    }

    public void setAutoDrawRoute(boolean value) {
        autoDrawRoute = value;
    }

    public void setAutoNaviViewNightMode(boolean value) {
        autoNaviViewNightMode = value;
    }

    public void setLaneInfoShow(boolean value) {
        laneInfoShow = value;
    }

    public void setSecondActionVisible(boolean value) {
        secondActionVisible = value;
    }

    public void setLockMapDelayed(long delayMs) {
        lockMapDelayed = delayMs;
    }

    public void setPointToCenter(double x, double y) {
        pointToCenterX = x;
        pointToCenterY = y;
    }

    public void setCrossLocation(Rect landscape, Rect portrait) {
        crossLandscape = landscape;
        crossPortrait = portrait;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayPointBitmap = bitmap;
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
        fourCornersBitmap = bitmap;
    }
}
