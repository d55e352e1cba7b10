// Stand-in for the AMap navigation SDK's AMapNavi singleton (the real one routes and guides through a native
// engine). A drive route is the given points in order (start, way points, end; with no start given, the
// device's position from AMapLocationClient.setDeviceLocation), its length the straight lines between them;
// the result reaches the registered listeners on the main thread. Starting navigation reports the start, the
// car at the route's start and what is left of the route. It has no voice of its own: playTTS answers false.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** The stand-in's driving speed, meters per second (36 km/h). */
    private static final float DRIVE_SPEED_MPS = 10f;
    public static final int ROUTE_OK = 0;
    public static final int ROUTE_NO_POINTS = 2;

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private final AMapNaviSetting naviSetting = new AMapNaviSetting();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapNaviPath naviPath;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        BitmapDescriptorFactory.init(context);
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized boolean isDestroyed() {
        return instance == null;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.navigating = false;
            instance.listeners.clear();
            instance.parallelRoadListeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) {
            parallelRoadListeners.add(listener);
        }
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    /** The strategy number for the given wishes: one bit each, in argument order. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        // These are plain bit flags, while the SDK maps the same wishes to its own route-strategy
        // codes, so numbers made here need not match the SDK's.
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /**
     * The strategy argument is ignored and every route is the straight chain of points, whereas
     * the SDK plans along roads by that strategy.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        if (from != null && !from.isEmpty()) {
            points.add(from.get(0));
        }
        return calculate(points, to, wayPoints);
    }

    /** Starts from the device's current position. */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        AMapLocation here = AMapLocationClient.getDeviceLocation();
        if (here != null) {
            points.add(new NaviLatLng(here.getLatitude(), here.getLongitude()));
        }
        return calculate(points, to, wayPoints);
    }

    private boolean calculate(List<NaviLatLng> points, List<NaviLatLng> to, List<NaviLatLng> wayPoints) {
        if (points.isEmpty() || to == null || to.isEmpty()) {
            handler.post(() -> {
                AMapCalcRouteResult result = new AMapCalcRouteResult(ROUTE_NO_POINTS, "no start or end point", new int[0]);
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(result);
                }
            });
            return false;
        }
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(0));
        int length = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            length += Math.round(distance(points.get(i), points.get(i + 1)));
        }
        naviPath = new AMapNaviPath(points, length, Math.round(length / DRIVE_SPEED_MPS));
        handler.post(() -> {
            AMapCalcRouteResult result = new AMapCalcRouteResult(ROUTE_OK, "", new int[]{12});
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    private static float distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /**
     * This reports the start once and then stays still, whereas the SDK keeps sending position and
     * guidance updates as the trip goes on.
     */
    public boolean startNavi(int naviType) {
        if (naviPath == null) {
            return false;
        }
        navigating = true;
        AMapNaviPath path = naviPath;
        handler.post(() -> {
            List<NaviLatLng> coords = path.getCoordList();
            int firstLeg = coords.size() > 1 ? Math.round(distance(coords.get(0), coords.get(1))) : 0;
            AMapNaviLocation location = new AMapNaviLocation(coords.get(0), 0f, 0f, System.currentTimeMillis());
            NaviInfo info = new NaviInfo("", "", firstLeg, path.getAllLength(), path.getAllTime());
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onStartNavi(naviType);
            }
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChange(location);
            }
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onNaviInfoUpdate(info);
            }
        });
        return true;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /**
     * This is empty because nothing runs here to pause or resume, unlike the SDK, which holds and
     * restarts guidance.
     */
    public void pauseNavi() {
    }

    public void resumeNavi() {
    }

    public void stopNavi() {
        navigating = false;
    }

    /**
     * This always returns an empty list, whereas the SDK gives the traffic along the route.
     */
    public List<AMapTrafficStatus> getTrafficStatuses(int startPos, int distance) {
        return new ArrayList<>();
    }

    /** No voice engine here: false, so the caller speaks by its own means. */
    public boolean playTTS(String text, boolean forcePlay) {
        return false;
    }

    /**
     * This is ignored, whereas the SDK switches its built-in voice on or off here.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void startSpeak() {
    }

    public void stopSpeak() {
    }

    /**
     * This is ignored, whereas the SDK sets the speed of its simulated drive.
     */
    public void setEmulatorNaviSpeed(int speed) {
    }

    public void setMultipleRouteNaviMode(boolean multiple) {
    }

    public AMapNaviSetting getNaviSetting() {
        return naviSetting;
    }
}
