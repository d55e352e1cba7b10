/*
 * Base for navigation screens built on AMap's navigation SDK. It implements the navigation,
 * navigation-view, parallel-road and map listeners, mostly with empty bodies, so a subclass
 * overrides only the callbacks it needs. The three fields are not assigned here; a subclass must
 * set them for the lifecycle overrides to forward pause, resume and destroy to the navigation view
 * and navigator. Only initialisation failure, route failure and cancel have behavior: the first
 * two show a toast and cancel closes the activity.
 */
package com.alrolix.ytdriver.app.ui;

import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * 标题 : BaseNavigationActivity
 * 描述 :	 需要高德导航的继承这个类(再在onDestroy中调用super.onDestroy())
 */
public abstract class BaseNavigationActivity extends BaseTranslucentActivity implements AMapNaviListener, AMapNaviViewListener,
        ParallelRoadListener, AMap.OnMyLocationChangeListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {

    /**地图对象*/
    protected AMap aMap;
    /**导航对象(单例)*/
    protected AMapNavi mAMapNavi;
    /**导航View*/
    protected AMapNaviView mAMapNaviView;


    /**
     * The int form of route failure does nothing; the AMapCalcRouteResult overload further down
     * shows the error.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onInitNaviFailure() {
        // A failed navigation init shows only this short toast; no retry is made.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }




    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onStartNavi(int type) {

    }


    @Override
    public void onPlayRing(int type) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {

    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false, leaving the back click unconsumed; override it to handle back.
        return false;
    }

    @Override
    public void onNaviMapMode(int isLock) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation from the view closes the screen, which then runs the onDestroy
        // cleanup.
        finish();

    }


    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    protected void onDestroy() {
        // The null checks allow a subclass that never created the view or navigator. The view is
        // destroyed first, then navigation is stopped and the shared instance destroyed, then
        // super runs.
        if(mAMapNaviView !=null){
            mAMapNaviView.onDestroy();
        }
        if(mAMapNavi!=null){
            mAMapNavi.stopNavi();
            // A static call, so it releases the shared AMapNavi instance and not only this
            // activity's reference to it.
            AMapNavi.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The navigation view follows the activity lifecycle, so pause, like resume below, is
        // forwarded after super.
        if(mAMapNaviView !=null){
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mAMapNaviView !=null){
            mAMapNaviView.onResume();
        }
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross cross) {

    }


    @Override
    public void notifyParallelRoad(int i) {

    }


    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

    }



    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreas) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus parallelRoadStatus) {
        if (parallelRoadStatus.getmElevatedRoadStatusFlag() != 1) {
            parallelRoadStatus.getmElevatedRoadStatusFlag();
        }

        if (parallelRoadStatus.getmParallelRoadStatusFlag() != 1) {
            parallelRoadStatus.getmParallelRoadStatusFlag();
        }

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult routeResult) {
        StringBuilder builder = new StringBuilder();
        builder.append("路线计算失败：错误码=").append(routeResult.getErrorCode())
                .append(",Error Message= ").append(routeResult.getErrorDescription());

        // The toast shows the error detail and description and uses LENGTH_LONG so both stay
        // readable.
        String str = "errorInfo：" + routeResult.getErrorDetail() + ", Message：" + routeResult.getErrorDescription();
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }


    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods leaves the map's default info window in use.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's default marker handling still
        // runs.
        return false;
    }
}
