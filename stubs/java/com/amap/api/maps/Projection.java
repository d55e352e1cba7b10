// Stand-in for the AMap map SDK's Projection: screen point <-> coordinate, by the Web Mercator formula around
// the camera's target (drawn at the map's center point).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    static double x(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    static double y(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    /**
     * Only the camera's target and zoom place the point; its tilt and bearing are ignored, whereas
     * the SDK's projection follows the map as drawn, rotated or tilted.
     */
    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double dx = x(point.longitude, size) - x(camera.target.longitude, size);
        double dy = y(point.latitude, size) - y(camera.target.latitude, size);
        return new Point((int) Math.round(map.getCenterX() + dx), (int) Math.round(map.getCenterY() + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(camera.zoom);
        double px = x(camera.target.longitude, size) + point.x - map.getCenterX();
        double py = y(camera.target.latitude, size) + point.y - map.getCenterY();
        double longitude = px / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * py / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
