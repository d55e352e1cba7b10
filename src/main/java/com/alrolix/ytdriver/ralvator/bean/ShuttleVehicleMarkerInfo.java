/*
 * Holds a position fix as String fields, and only direction gets a numeric accessor.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class ShuttleVehicleMarkerInfo {
    public String loc_time;
    public String longitude;
    public String latitude;
    public String direction;
    public String height;
    public String speed;

    public float getDirection() {
        // A null, blank or unparsable direction yields 0f. For example, "90.5" gives 90.5f, while
        // "abc" prints a stack trace and gives 0f.
        if (this.direction != null && !this.direction.trim().isEmpty()) {
            try {
                return Float.valueOf(this.direction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }
}
