/*
 * Provides a base activity for screens that host an AMap navigation view. It implements the
 * navigation and navigation-view listener interfaces with empty callbacks, so subclasses override
 * only the ones they need. The shared AMapNavi instance is always reached through getAMapNavi,
 * which speak and stopNavigation both use, and it is fetched again if the SDK reports it
 * destroyed. When a subclass has assigned mAMapNaviView, pause, resume and destroy are forwarded
 * to it, and finish stops navigation first. User-interaction timestamps feed isMapOperateTimedOut,
 * and updateRoadCondition swaps the route textures; applyMapStyle styles any map from two asset
 * files.
 */
package com.alrolix.ytdriver.taxi.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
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
import com.amap.api.navi.model.RouteOverlayOptions;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;

import java.io.IOException;
import java.io.InputStream;

import app.tts.VoicePlayer;

public abstract class BaseNavActivity extends BaseTranslucentActivity
        implements AMapNaviListener, AMapNaviViewListener{

    /**
     * Show-mode values for mAMapNaviView.setShowMode; of the three, only the car mode is used in
     * this class, by showCarMode.
     */
    protected final static  int NaviView_ShowMode_Car=1;			// 车页面
    protected final static  int NaviView_ShowMode_All=2;			// 全览页面
    protected final static  int NaviView_ShowMode_NorMal=3;		    // 普通页面

    /**
     * Read by isVoiceEnabled. It defaults to false, so speak stays silent until this is set to
     * true.
     */
    protected boolean voice;
    /**
     * Cached navigation instance. Read it through getAMapNavi so that a destroyed instance is
     * replaced before use.
     */
    private AMapNavi mAMapNavi;
    protected AMap aMap;
    /**
     * Left for subclasses to assign. Lifecycle forwarding and finish skip it while it is null, but
     * updateRoadCondition and showCarMode expect it to be set.
     */
    protected AMapNaviView mAMapNaviView;
    /**
     * Set from the intent in initData2; when true, onBackPressed also calls onBackFromOrderDetail.
     */
    protected boolean fromOrderDetail;

    private final String TAG = BaseNavActivity.class.getSimpleName();
    /**
     * Wall-clock milliseconds of the last user interaction; 0 means none has been recorded yet.
     */
    private long opearteMapCurrentTime = 0;
    /**
     * Current texture choice for the route; it changes only when updateRoadCondition is called
     * with true.
     */
    private boolean showRoadCondition = false;

    /**
     * Loads the whole "style.data" asset into an array sized by available(). If the asset cannot
     * be opened, the error is logged and null is returned; the stream is closed in every case.
     */
    private static byte[] readStyleData(Context context){
        InputStream inputStream = null;
        byte[] b = null;
        try {
            inputStream = context.getResources().getAssets().open("style.data");
            b = new byte[inputStream.available()];
            inputStream.read(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }
    /**
     * Same steps as readStyleData, but for the "style_extra.data" asset; it returns null when that
     * asset cannot be opened.
     */
    private static byte[] readStyleExtraData(Context context) {
        InputStream inputStream = null;
        byte[] b = null;
        try {
            inputStream = context.getResources().getAssets().open("style_extra.data");
            b = new byte[inputStream.available()];
            inputStream.read(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }
    /**
     * Static, so any AMap can be given the custom style. Either byte array passed below may be
     * null if its asset could not be read.
     */
    public static void applyMapStyle(Context context, AMap aMap) {
        CustomMapStyleOptions styleOptions = new CustomMapStyleOptions();
        // 设置可用
        styleOptions.setEnable(true);
        // 传递style.data的内容
        byte[] styleData = readStyleData(context);
        styleOptions.setStyleData(styleData);
        byte[] styleExtraData = readStyleExtraData(context);
        styleOptions.setStyleExtraData(styleExtraData);
        // 将styleOptions对象添加到地图上
        aMap.setCustomMapStyle(styleOptions);
    }
    /**
     * Caches the navigation instance early. The flag defaults to false when the intent has no
     * "from_order_detail" extra.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        mAMapNavi = getAMapNavi();
        fromOrderDetail = getIntent().getBooleanExtra("from_order_detail",false);
    }

    @Override
    public void finish() {
        // Stops navigation only if a navigation view was set up; otherwise the activity just
        // finishes.
        if (mAMapNaviView != null) {
            stopNavigation();
        }
        super.finish();
    }

    /**
     * Returns the cached instance, or calls AMapNavi.getInstance with the application context when
     * none is cached or the SDK reports it destroyed. On AMapException it shows a toast and calls
     * super.finish, which skips this class's finish override so stopNavigation does not call back
     * into here. It then returns the old field value, which is null if no instance was ever
     * obtained.
     */
    protected AMapNavi getAMapNavi(){
        synchronized (this){
            if (mAMapNavi == null || AMapNavi.isDestroyed()) {
                synchronized (this) {
                    try {
                        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
                    } catch (AMapException e) {
                        e.printStackTrace();
                        MyApplication.showToastOnMainThread("地图导航初始化异常，请稍后再试");
                        super.finish();
                    }
                }
            }
            return mAMapNavi;
        }
    }

    /**
     * True when no interaction has been recorded, or when more than 10000 ms have passed since the
     * last one. Example: last touch at 1000 and now 12000 gives an offset of 11000, so the result
     * is true; now 11000 gives exactly 10000, which is not above the limit, so the result is
     * false.
     */
    public boolean isMapOperateTimedOut() {
        long cur = System.currentTimeMillis();
        long offset = cur - opearteMapCurrentTime;
        boolean isTimeOut = false;
        if (opearteMapCurrentTime == 0) {
            isTimeOut = true;
        } else if ((offset - 10000) > 0) {
            isTimeOut = true;
        }
        return isTimeOut;
    }
    /**
     * With true, flips showRoadCondition before applying it; with false, re-applies the current
     * choice. It returns without changes if the view has no options or no route overlay options.
     */
    protected void updateRoadCondition(boolean shouldFlipValue) {
        if (shouldFlipValue == true) {
            showRoadCondition = !showRoadCondition;
        }

        // 取当前导航视图的配置，修改路线纹理后再设置回去
        AMapNaviViewOptions options = mAMapNaviView.getViewOptions();
        if (options == null) {
            return;
        }
        RouteOverlayOptions routeOverlayOptions = options.getRouteOverlayOptions();
        if (routeOverlayOptions == null) {
            return;
        }

        // When showRoadCondition is on, all five traffic levels get one bitmap: the same resource
        // the other branch uses for unknown traffic. When it is off, each level gets its own
        // resource.
        if (showRoadCondition) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131231422);
            routeOverlayOptions.setVeryJamTraffic(bitmap);
            routeOverlayOptions.setJamTraffic(bitmap);
            routeOverlayOptions.setSlowTraffic(bitmap);
            routeOverlayOptions.setSmoothTraffic(bitmap);
            routeOverlayOptions.setUnknownTraffic(bitmap);
        } else {
            routeOverlayOptions.setVeryJamTraffic(BitmapFactory.decodeResource(getResources(), 2131231423));
            routeOverlayOptions.setJamTraffic(BitmapFactory.decodeResource(getResources(), 2131231420));
            routeOverlayOptions.setSlowTraffic(BitmapFactory.decodeResource(getResources(), 2131231424));
            routeOverlayOptions.setSmoothTraffic(BitmapFactory.decodeResource(getResources(), 2131231421));
            routeOverlayOptions.setUnknownTraffic(BitmapFactory.decodeResource(getResources(), 2131231422));
        }
        // The options object is modified in place, then set back on the view so the new textures
        // take effect.
        options.setRouteOverlayOptions(routeOverlayOptions);
        mAMapNaviView.setViewOptions(options);

    }
    /**
     * 在主线程更新UI
     */
    public void runOnMainThread(Runnable runnable){
        // Runs the task inline when already on the main thread; from any other thread it is queued
        // with runOnUiThread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the task runs later on that same
     * thread, and the caller needs a Looper. A null runnable is ignored.
     */
    protected void runDelayed(Runnable runnable, long delay) {
        if (null != runnable) {
            new Handler().postDelayed(runnable, delay);
        }
    }

    /**
     * Hook that onBackPressed calls only when the activity was opened with from_order_detail set
     * to true.
     */
    protected abstract void onBackFromOrderDetail();

    protected boolean isVoiceEnabled(){
        return voice;
    }

    /**
     * Does nothing for empty text or when voice is off. It tries the navigation SDK's TTS first
     * and falls back to VoicePlayer when there is no navigation instance or playTTS returns false.
     */
    public void speak(String msg){
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!isVoiceEnabled()) {
            return;
        }

        // May be null if getAMapNavi failed, and in that case VoicePlayer speaks instead.
        AMapNavi navi = getAMapNavi();
        if(navi == null || !navi.playTTS(msg, true)){
            speakWithTts(msg);
        }
    }

    /**
     * Unlike speak, this does not check isVoiceEnabled; it skips only empty text.
     */
    protected void speakWithTts(String msg){
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        VoicePlayer.getInstance().speak(msg);
    }

    /**
     * Expects mAMapNaviView to be assigned already.
     */
    public void showCarMode(){
            mAMapNaviView.setShowMode(NaviView_ShowMode_Car);
    }

    /**
     * Removes this activity as a listener before stopping, so callbacks raised by the stop do not
     * reach it.
     */
    protected void stopNavigation(){
        AMapNavi navi = getAMapNavi();
        if (navi == null) {
            return;
        }
        navi.removeAMapNaviListener(this);
        navi.stopNavi();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the order-detail hook follows only when the flag is
        // set.
        super.onBackPressed();
        if(fromOrderDetail){
            onBackFromOrderDetail();
        }
    }

    /**
     * The listener callbacks from here to hideModeCross do nothing here; subclasses override the
     * events they use.
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat modeStat) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] facilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo facilityInfo) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int index) {


    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        String failReason = result.getErrorCode() + result.getErrorDetail();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        String successReason = result.getErrorCode() + result.getErrorDetail();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int type, String text) {


    }

    @Override
    public void onGetNavigationText(String text) {


    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {

    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onMapTypeChanged(int mapType) {


    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData mAMapNaviRouteNotifyData) {


    }

    @Override
    public void onNaviSetting() {


    }

    @Override
    public void onPlayRing(int ringType) {


    }

    @Override
    public void onReCalculateRouteForTrafficJam() {


    }

    @Override
    public void onReCalculateRouteForYaw() {


    }

    @Override
    public void onScanViewButtonClick() {


    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onTrafficStatusUpdate() {


    }

    @Override
    public void showCross(AMapNaviCross naviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {


    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onNaviMapMode(int mapMode) {

    }

    @Override
    public void onNaviTurnClick() {


    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onNaviViewShowMode(int showMode) {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapCameraInfo,
                                         AMapNaviCameraInfo aMapCameraInfo1, int i) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * The navigation view needs the activity lifecycle forwarded to it; each forward here is
     * skipped when no view was assigned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAMapNaviView!=null){
            mAMapNaviView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mAMapNaviView!=null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mAMapNaviView!=null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Records every touch or key interaction so isMapOperateTimedOut can measure idle time
        // since the last one.
        opearteMapCurrentTime = System.currentTimeMillis();
    }
}
