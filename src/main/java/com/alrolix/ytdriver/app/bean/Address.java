/*
 * Plain holder for one location sample, with direction, height, latitude, longitude, speed and
 * loc_time. Each value is kept as a String with no parsing or range checks, so callers must
 * convert and validate the values themselves.
 */
package com.alrolix.ytdriver.app.bean;

public class Address {
    private String direction;
    private String height;
    private String latitude;
    /**
     * The field and its accessors keep the underscore form loc_time, so renaming any of them
     * changes the name that name-based mapping sees.
     */
    private String loc_time;
    private String longitude;
    private String speed;

    public String getDirection() {
        return direction;
    }

    public String getHeight() {
        return height;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoc_time() {
        return loc_time;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSpeed() {
        return speed;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoc_time(String loc_time) {
        this.loc_time = loc_time;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
