// Stand-in for the AMap map SDK's MyLocationStyle: how the own-position dot is drawn and how often it moves.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 6;
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7;

    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;
    private long interval = 1000L;
    private int type = LOCATION_TYPE_LOCATION_ROTATE;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return type;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
