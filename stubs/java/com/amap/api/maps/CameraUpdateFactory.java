// Stand-in for the AMap map SDK's CameraUpdateFactory: camera moves to a point, a position, a zoom, or the
// box around given points (its center, at the largest zoom that fits it inside the padded view).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Each move is a lambda worked out only when applied, against that map's camera at that moment and
 * its clampZoom. For bounds, each axis's zoom is log2 of the padded view size over the projected
 * span, and the smaller zoom wins: for example, a view four times the span gives zoom 2.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(target, map.clampZoom(zoom), 0, 0));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> new CameraPosition(position.target, map.clampZoom(position.zoom),
                position.tilt, position.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, map.clampZoom(zoom), c.tilt, c.bearing);
        });
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, map.clampZoom(c.zoom + 1), c.tilt, c.bearing);
        });
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(c.target, map.clampZoom(c.zoom - 1), c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(map -> {
            double width = Math.max(1, map.getWidth() - left - right);
            double height = Math.max(1, map.getHeight() - top - bottom);
            double unit = Projection.worldSize(0);
            double spanX = Math.abs(Projection.x(bounds.northeast.longitude, unit) - Projection.x(bounds.southwest.longitude, unit));
            double spanY = Math.abs(Projection.y(bounds.southwest.latitude, unit) - Projection.y(bounds.northeast.latitude, unit));
            // A zero span gives Double.MAX_VALUE, so the other axis or clampZoom sets the zoom.
            double zoomX = spanX == 0 ? Double.MAX_VALUE : Math.log(width / spanX) / Math.log(2);
            double zoomY = spanY == 0 ? Double.MAX_VALUE : Math.log(height / spanY) / Math.log(2);
            float zoom = map.clampZoom((float) Math.min(zoomX, zoomY));
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        });
    }
}
