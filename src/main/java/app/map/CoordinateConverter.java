/*
 * Converts a latitude/longitude pair into a shifted pair and back. shiftCoordinates perturbs the
 * point's polar radius and angle and then adds fixed offsets; unshiftCoordinates removes the
 * offsets first and then reverses the perturbation.
 */
package app.map;

import com.amap.bean.GPS;

public class CoordinateConverter {
    public static double PI = Math.PI;

    public static GPS unshiftCoordinates(double latitude, double longitude) {
        double x = longitude - 0.0065d;
        double y = latitude - 0.006d;
        // The correction terms here use the offset-removed values, not the values shiftCoordinates
        // saw, so a round trip is close but not exact.
        double r = Math.sqrt((x * x) + (y * y)) - (Math.sin(PI * y) * 2.0E-5d);
        double theta = Math.atan2(y, x) - (Math.cos(PI * x) * 3.0E-6d);
        double lng = r * Math.cos(theta);
        double lat = r * Math.sin(theta);
        return new GPS(lat, lng);
    }

    public static GPS shiftCoordinates(double latitude, double longitude) {
        double r = Math.sqrt((longitude * longitude) + (latitude * latitude)) + (Math.sin(PI * latitude) * 2.0E-5d);
        double theta = Math.atan2(latitude, longitude) + (Math.cos(PI * longitude) * 3.0E-6d);
        double lng = (Math.cos(theta) * r) + 0.0065d;
        double lat = (r * Math.sin(theta)) + 0.006d;
        return new GPS(lat, lng);
    }
}
