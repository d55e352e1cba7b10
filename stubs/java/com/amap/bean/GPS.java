package com.amap.bean;

/**
 * Stand-in for the GPS bean of the AMap helper code (in no AMap artifact): a latitude and
 * longitude pair.
 */
public class GPS {
    private final double lat;
    private final double lng;

    public GPS(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /** "lat,lng", the form the app's location strings use. */
    public String getLatLonString() {
        return lat + "," + lng;
    }
}
