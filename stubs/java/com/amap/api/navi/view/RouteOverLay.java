// Stand-in for the AMap navigation SDK's RouteOverLay: draws a navigation path on a map as one polyline
// through its points, and takes it off again.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private RouteOverlayOptions routeOverlayOptions;
    private Polyline polyline;
    private float zIndex;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    /**
     * Draws one plain polyline at the set z-index. The SDK overlay also draws start, end and
     * way-point markers, traffic colors and turn arrows, and the marker and visibility setters
     * below change none of this in the stub.
     */
    public void addToMap() {
        removeFromMap();
        if (path == null) {
            return;
        }
        PolylineOptions options = new PolylineOptions().zIndex(zIndex);
        for (NaviLatLng point : path.getCoordList()) {
            options.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        polyline = map.addPolyline(options);
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Redraws the route from the car's place: the stand-in keeps the whole line. */
    public void updatePolyline(AMapNaviLocation location) {
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        routeOverlayOptions = options;
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setTrafficLine(boolean show) {
    }

    public void setLightsVisible(boolean visible) {
    }

    public void setStartPointBitmap(Bitmap bitmap) {
    }

    public void setEndPointBitmap(Bitmap bitmap) {
    }

    public void setWayPointBitmap(Bitmap bitmap) {
    }

    public void setPassRouteVisible(boolean visible) {
    }

    public void showFootFerryMarker(boolean show) {
    }

    public void showForbiddenMarker(boolean show) {
    }

    public void setNaviArrowVisible(boolean visible) {
    }
}
