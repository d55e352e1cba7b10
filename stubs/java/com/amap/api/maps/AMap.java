// Stand-in for the AMap map SDK's AMap (the map of a MapView; the real one draws tiles through native code):
// it keeps the markers, lines, camera and listeners that the code sets and hands them back. Camera moves
// reach the camera listener at once, the loaded listener is told on the main thread, and with my-location
// on, the device's fix (AMapLocationClient.setDeviceLocation) reaches the my-location listener.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Arc;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Arc> arcs = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10f);
    private float maxZoomLevel = 20f;
    private float minZoomLevel = 3f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean buildingsShown = true;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    private int centerX = -1;
    private int centerY = -1;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private View infoWindow;

    public AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Arc addArc(ArcOptions options) {
        Arc arc = new Arc(this, options);
        arcs.add(arc);
        return arc;
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        arcs.remove(overlay);
    }

    /**
     * Every marker added and not yet removed comes back, whether or not it is in view, whereas the
     * real AMap gives only the markers on the screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Arc> getArcs() {
        return new ArrayList<>(arcs);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        arcs.clear();
        infoWindow = null;
    }

    /**
     * The argument is ignored, so everything is cleared. The real AMap keeps the my-location
     * marker when keepMyLocation is true.
     */
    public void clear(boolean keepMyLocation) {
        clear();
    }

    /** Drops the map's tile cache; the stand-in draws no tiles. */
    public void removecache() {
    }

    public float topZIndex() {
        float top = 0;
        for (Marker marker : markers) {
            top = Math.max(top, marker.getZIndex());
        }
        return top;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(this);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /**
     * The camera jumps at once, with no animation, and the camera listener is told before this
     * returns.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The move is applied and onFinish runs before the call returns. The real AMap animates and
     * calls onFinish only when the animation ends, or onCancel if it is cut short. This stub never
     * calls onCancel.
     */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * durationMs is ignored, and the move is as instant as in the overload without a duration.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    float clampZoom(float zoom) {
        return Math.max(minZoomLevel, Math.min(maxZoomLevel, zoom));
    }

    int getWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int getHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    int getCenterX() {
        return centerX >= 0 ? centerX : getWidth() / 2;
    }

    int getCenterY() {
        return centerY >= 0 ? centerY : getHeight() / 2;
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoomLevel = zoom;
        if (cameraPosition.zoom > zoom) {
            cameraPosition = new CameraPosition(cameraPosition.target, zoom, cameraPosition.tilt, cameraPosition.bearing);
        }
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void showBuildings(boolean show) {
        buildingsShown = show;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public CustomMapStyleOptions getCustomMapStyle() {
        return customMapStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** Turning it on hands the device's current fix to the my-location listener, on the main thread. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Location fix = getMyLocation();
                if (myLocationEnabled && fix != null && myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(fix);
                }
            });
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Location getMyLocation() {
        return myLocationEnabled ? AMapLocationClient.getDeviceLocation() : null;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap on a marker, as the touch screen would report it; false when no listener took it. */
    public boolean clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
        }
        return consumed;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Called by Marker.showInfoWindow: the adapter builds the window's view. */
    public View showInfoWindow(Marker marker) {
        infoWindow = null;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(marker);
            }
        }
        return infoWindow;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** The stand-in has no tiles to load: the listener is told on the main thread's next turn. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onMapLoaded);
        }
    }
}
