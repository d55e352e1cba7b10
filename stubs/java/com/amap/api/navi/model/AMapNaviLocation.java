// Stand-in for the AMap navigation SDK's AMapNaviLocation: where the car is while navigating.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float speed;
    private final float bearing;
    private final long time;

    public AMapNaviLocation(NaviLatLng coord, float speed, float bearing, long time) {
        this.coord = coord;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public Long getTime() {
        return time;
    }
}
