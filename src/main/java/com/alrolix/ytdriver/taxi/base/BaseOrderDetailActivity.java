/*
 * Sets up an order-detail screen on the AMap navigation view, draws the calculated route with its
 * own overlay, and brings the camera back to the car after the driver moves the map. initData2
 * inflates the subclass layout, configures the navi view only when shouldInitMap() is true, then
 * calls init(). A successful route calculation replaces the overlay and starts navigation, and
 * location fixes keep that polyline and driverPoint current. Camera handling alternates between
 * two listeners and two delayed runnables posted on the navi view, which onDestroy cancels.
 */
package com.alrolix.ytdriver.taxi.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.alrolix.ytdriver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout, car icon, the map switch and an init hook; methods here that touch
 * mAMapNaviView or aMap need shouldInitMap() to have returned true, since initNaviView is where
 * this class assigns them.
 */
public abstract class BaseOrderDetailActivity extends BaseNavActivity {

    private final String TAG = BaseOrderDetailActivity.class.getSimpleName();

    @LayoutRes
    protected abstract int getLayoutId();

	@DrawableRes
	protected abstract int getCarIconRes();

	protected abstract boolean shouldInitMap();

	protected abstract void init();

    protected AMapNaviLocation aMapNaviLocation;

    //策略
    protected int strategy = 10;
    // 画地图时的四边间隙
    protected final int RECT_MAP_SIDE_GAP = 60;
    protected boolean hasSetMapRegion = false;

    //实时路况
    protected volatile boolean showRoadCondition = true;
    /**
     * Set true only as the last step of initNaviView, so it stays false when shouldInitMap()
     * returns false.
     */
    protected boolean isInitMap;

    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    //驾驶员位置点
    protected NaviLatLng driverPoint;
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();
    //地图显示的线
    protected RouteOverLay routeOverLay;

    @Override
    protected boolean isVoiceEnabled() {
        return true;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setContentView(getLayoutId());
        if(shouldInitMap()){
            initNaviView(savedInstanceState);
        }
        init();
    }

    private void initNaviView(Bundle savedInstanceState) {
        mAMapNaviView = findViewById(R.id.view_navi);

        // 设置模式
        mAMapNaviView.setNaviMode(0);

        // The view must receive the saved state before its map is fetched and configured below.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);

        mAMapNaviView.setShowMode(2);

        aMap = mAMapNaviView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.showBuildings(false);
        aMap.getUiSettings().setLogoBottomMargin(-100);
        // 应用地图样式
        applyMapStyle(mContext, aMap);

        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setScreenAlwaysBright(false);
        options.setLayoutVisible(false);
        options.setModeCrossDisplayShow(false);
        options.setRealCrossDisplayShow(false);
        options.setCameraBubbleShow(false);
        options.setCarBitmap(BitmapFactory.decodeResource(getResources(), getCarIconRes()));
        // 起终点及四角使用透明图片
        Bitmap pointBitmap = Bitmap.createBitmap(56, 96, Bitmap.Config.ARGB_4444);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(pointBitmap);
        options.setFourCornersBitmap(pointBitmap);
        options.setTrafficLine(false);
        options.setAfterRouteAutoGray(true);
        RouteOverlayOptions overlayOptions = new RouteOverlayOptions();
        overlayOptions.setPassRoute(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_green));
        overlayOptions.setNormalRoute(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_ic_map_submit));
        overlayOptions.setTurnArrowIs3D(false);
        options.setRouteOverlayOptions(overlayOptions);
        options.setStartPointBitmap(bitmapDrawable.getBitmap());
        options.setEndPointBitmap(bitmapDrawable.getBitmap());
        options.setPointToCenter(0.5, 0.5);
        options.setTrafficBarEnabled(false);
        options.setAutoChangeZoom(true);
        options.setLockMapDelayed(2);
        options.setLaneInfoShow(false);
        // Auto route drawing and auto car lock are off: onCalculateRouteSuccess draws its own
        // RouteOverLay, and showCarMode and resetMap move the camera back explicitly.
        options.setAutoDrawRoute(false);
        options.setAutoLockCar(false);
        // 设置导航界面UI显示
        mAMapNaviView.setViewOptions(options);
        isInitMap = true;
    }

    protected void initNavi() {
        //设置模拟导航的行车速度
        getAMapNavi().setEmulatorNaviSpeed(80);
        // 设置是否使用内部语音播报
        getAMapNavi().setUseInnerVoice(true, false);
        getAMapNavi().stopSpeak();
        getAMapNavi().addAMapNaviListener(this);
    }

    protected void setCarBitmap(Bitmap mCarBitmap) {
        // The options are read, changed and passed back through setViewOptions so the view applies
        // them; if the view returns no options the call does nothing.
        AMapNaviViewOptions mapNaviViewOptions = mAMapNaviView.getViewOptions();
        if (mapNaviViewOptions != null) {
            mapNaviViewOptions.setCarBitmap(mCarBitmap);
            mAMapNaviView.setViewOptions(mapNaviViewOptions);
        }
    }

    public void setRouteRect(Rect rect) {
        // Same read-change-write as setCarBitmap, one level deeper; missing view or overlay
        // options leave the rect unchanged.
        AMapNaviViewOptions mapNaviViewOptions = mAMapNaviView.getViewOptions();
        if (mapNaviViewOptions != null) {
            RouteOverlayOptions routeOverlayOptions = mapNaviViewOptions.getRouteOverlayOptions();
            if (routeOverlayOptions != null) {
                routeOverlayOptions.setRect(rect);
                mAMapNaviView.setViewOptions(mapNaviViewOptions);
            }
        }
    }

    @Override
    protected void onBackFromOrderDetail() {

    }

   @Override
    protected void updateRoadCondition(boolean shouldFlipValue) {
       if (shouldFlipValue) {
           showRoadCondition = !showRoadCondition;
       }
       if (routeOverLay != null) {
           RouteOverlayOptions routeOverlayOptions = routeOverLay.getRouteOverlayOptions();
           if (routeOverlayOptions != null) {
               if (showRoadCondition) {
                   Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.night_custtexture);
                   routeOverlayOptions.setVeryJamTraffic(bitmap);
                   routeOverlayOptions.setJamTraffic(bitmap);
                   routeOverlayOptions.setSlowTraffic(bitmap);
                   routeOverlayOptions.setSmoothTraffic(bitmap);
                   routeOverlayOptions.setUnknownTraffic(bitmap);
               } else {
                   routeOverlayOptions.setVeryJamTraffic(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_very_congestion));
                   routeOverlayOptions.setJamTraffic(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_congestion));
                   routeOverlayOptions.setSlowTraffic(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_ic_map_slow));
                   routeOverlayOptions.setSmoothTraffic(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_ic_map_smooth));
                   routeOverlayOptions.setUnknownTraffic(BitmapFactory.decodeResource(getResources(), R.mipmap.night_custtexture));
               }
               // The options must be set back on the overlay, and updatePolyline redraws from the
               // last fix so the change shows before the next location update.
               routeOverLay.setRouteOverlayOptions(routeOverlayOptions);
               if (aMapNaviLocation != null) {
                   routeOverLay.updatePolyline(aMapNaviLocation);
               }
           }
       }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult errorInfo) {
        super.onCalculateRouteFailure(errorInfo);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        if (routeOverLay != null) {
            routeOverLay.removeFromMap();
        }
        routeOverLay = new RouteOverLay(mAMapNaviView.getMap(), getAMapNavi().getNaviPath(), this);
        routeOverLay.setTrafficLine(true);
        routeOverLay.setLightsVisible(false);
        Bitmap pointBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_4444);
        routeOverLay.setStartPointBitmap(pointBitmap);
        routeOverLay.setEndPointBitmap(pointBitmap);
        routeOverLay.setPassRouteVisible(true);
        RouteOverlayOptions overlayOptions = new RouteOverlayOptions();
        overlayOptions.setPassRoute(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_green));
        overlayOptions.setNormalRoute(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_ic_map_submit));
        overlayOptions.setTurnArrowIs3D(false);
        routeOverLay.setRouteOverlayOptions(overlayOptions);
        routeOverLay.setWayPointBitmap(pointBitmap);
        routeOverLay.showFootFerryMarker(false);
        routeOverLay.showForbiddenMarker(false);
        routeOverLay.setNaviArrowVisible(false);
        routeOverLay.setZindex(10000);
        routeOverLay.addToMap();
        getAMapNavi().startNavi(1);
    }


    @Override
    protected void onDestroy() {
        // Either runnable may still be pending on the view; removing them keeps resetMap and
        // restoreCameraListener from running after destruction. The null check covers screens
        // where shouldInitMap() returned false.
        super.onDestroy();
        if(mAMapNaviView!=null) {
            mAMapNaviView.removeCallbacks(reset10s);
            mAMapNaviView.removeCallbacks(restoreListener);
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        aMapNaviLocation = location;
        if (routeOverLay != null) {
            routeOverLay.updatePolyline(location);
        }
        driverPoint = location.getCoord();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        super.onNaviInfoUpdate(naviinfo);
        // While the base class reports the map-operation timeout, each navigation info update puts
        // the view back into show mode 2.
        if (isMapOperateTimedOut()) {
            mAMapNaviView.setShowMode(2);
        }
    }

    /**
     * Set true by a finished camera change and false again by resetMap.
     */
    protected boolean canRestoreMap = false;

    /**
     * Installs a listener that, on each finished camera change, sets canRestoreMap and restarts
     * one 10-second countdown to reset10s; removing the old callback first means repeated pans
     * push the reset back instead of queueing several. The change that triggered this call only
     * swaps listeners, so the countdown starts with the next finished change.
     */
    final void onCameraChangeFinished() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                canRestoreMap = true;
                mAMapNaviView.removeCallbacks(reset10s);
                mAMapNaviView.postDelayed(reset10s, 1000*10);
            }
        });
    }

    private Runnable reset10s =()-> {
        BaseOrderDetailActivity.this.resetMapAfterTimeout();
    };

    private Runnable restoreListener =()-> BaseOrderDetailActivity.this.restoreCameraListener();

    private void resetMapAfterTimeout() {
        resetMap();
    }

    /**
     * Clearing the listener first means camera moves during the 500 ms before restoreListener runs
     * reach no listener and cannot restart the countdown.
     */
    public void resetMap() {
        canRestoreMap = false;
        aMap.setOnCameraChangeListener(null);
        showCarMode();
    }

    private void restoreCameraListener() {
       // The forwarder answers a finished camera change only by calling onCameraChangeFinished,
       // which installs the countdown listener; show mode 2 is set once the forwarder is in place.
       aMap.setOnCameraChangeListener(new CameraChangeForwarder(this));
       mAMapNaviView.setShowMode(2);
    }

   @Override
   public void showCarMode() {
	mAMapNaviView.setShowMode(1);
	mAMapNaviView.postDelayed(restoreListener,500);
   }
}
