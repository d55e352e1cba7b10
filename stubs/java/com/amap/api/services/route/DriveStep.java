// Stand-in for the AMap search SDK's DriveStep: one leg of a stand-in drive path (straight line).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final float duration;

    DriveStep(List<LatLonPoint> polyline, float distance, float duration) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Meters. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }
}
