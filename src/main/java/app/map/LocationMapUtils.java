/*
 * Static helpers that turn coordinate text, string lists and navigation points into map LatLng or
 * SwLocation values, adapt a platform Location into an AMapLocation, and set up the map's custom
 * style and my-location layer. toAMapLocation stores its result in AppState.location, which
 * hasLocation, getLatLngString and getLngLatString read, so those return null until a location has
 * been stored there. Most parsers catch any exception and return null, so callers must check for
 * null rather than expect an exception.
 */
package app.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.BaseBundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.alrolix.ytdriver.bean.SwLocation;

import app.config.AppState;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.List;

public class LocationMapUtils {
    /**
     * Whitespace-only text counts as blank, so the parsers below treat "  " like null.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static LatLng toLatLngFromList(List<String> parts) {
        if (parts == null) {
            return null;
        }

        LatLng latLng = null;
        try {
            SwLocation location = null;
            if (parts.size() >= 2) {
                location = new SwLocation();
                Double first = Double.valueOf(parts.get(0));
                Double second = Double.valueOf(parts.get(1));
                // The larger value is kept in lat and later passed as the LatLng longitude
                if (first >= second) {
                    location.lat = first.toString();
                    location.lng = second.toString();
                } else {
                    location.lat = second.toString();
                    location.lng = first.toString();
                }
            }
            // With fewer than two elements, location is still null here, so this line throws and
            // the catch returns null; a non-numeric element also ends in null. Example: ["116.4",
            // "39.9"] gives LatLng(39.9, 116.4) because the smaller value becomes the latitude.
            latLng = new LatLng(Double.valueOf(location.lng), Double.valueOf(location.lat));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    public static LatLng toLatLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static double roundToSixDecimals(double value) {
        // new BigDecimal(double) keeps the exact binary value before rounding half-up, so
        // 1.23456789 becomes 1.234568.
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static AMapLocationClient createLocationClient(Context context) {
        try {
            // Prefers the application context, falls back to the given context when there is none,
            // and returns null if the client constructor throws.
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                return new AMapLocationClient(context);
            }
            return new AMapLocationClient(appContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] loadStyleData(Context context) {
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = context.getResources().getAssets().open("style.data");
            // Sizes the buffer from available() and fills it with one read; if the asset cannot be
            // opened, the method returns null, and applyCustomStyle passes that on unchanged.
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return buffer;
    }

    private static byte[] loadExtraStyleData(Context context) {
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = context.getResources().getAssets().open("style_extra.data");
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return buffer;
    }

    public static String formatDuration(long seconds) {
        StringBuilder builder = new StringBuilder();
        // Only strictly more than an hour shows hours and the remaining whole minutes, dropping
        // leftover seconds: 3725 gives 1, suffix, 2, suffix. Exactly 3600 falls to the minute
        // branch and shows 60; anything under 60, including negative input, shows raw seconds.
        if (seconds > 3600L) {
            builder.append(seconds / 3600L);
            builder.append("\u5c0f\u65f6");
            builder.append(seconds % 3600L / 60L);
            builder.append("\u5206\u949f");
        } else if (seconds >= 60L) {
            builder.append(seconds / 60L);
            builder.append("\u5206\u949f");
        } else {
            builder.append(seconds);
            builder.append("\u79d2");
        }
        return builder.toString();
    }

    public static String getLatLngString() {
        if (!hasLocation()) {
            return null;
        }
        // Gives "latitude,longitude" text for the stored location, the reverse of getLngLatString.
        return joinCoordinates(AppState.location.getLatitude(), AppState.location.getLongitude());
    }

    public static String getLngLatString() {
        if (!hasLocation()) {
            return null;
        }
        return joinCoordinates(AppState.location.getLongitude(), AppState.location.getLatitude());
    }

    public static boolean hasLocation() {
        return AppState.location != null;
    }

    public static LatLng parseLatLng(String value) {
        if (isBlank(value)) {
            return null;
        }

        LatLng latLng = null;
        try {
            // Expects "latitude,longitude"; parts beyond the second are ignored.
            String[] parts = value.split(",");
            SwLocation location = null;
            if (parts != null && parts.length >= 2) {
                location = new SwLocation();
                location.lat = parts[0];
                location.lng = parts[1];
            }
            // Fewer than two parts leaves location null, so this throws and null is returned; a
            // non-numeric part also ends in null.
            latLng = new LatLng(Double.valueOf(location.lat), Double.valueOf(location.lng));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    public static LatLng parseLatLngPair(String lat, String lng) {
        LatLng latLng = null;
        try {
            // Returns null instead of throwing when either string is null or not a number.
            latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    public static SwLocation parseSwLocation(String value) {
        if (isBlank(value)) {
            return null;
        }

        SwLocation location = null;
        try {
            // Unlike parseLatLng, this keeps the raw text without checking that it is numeric. It
            // returns null when there are fewer than two comma-separated parts.
            String[] parts = value.split(",");
            if (parts != null && parts.length >= 2) {
                location = new SwLocation();
                location.lat = parts[0];
                location.lng = parts[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public static LatLng parseSortedLatLng(String value) {
        if (isBlank(value)) {
            return null;
        }

        LatLng latLng = null;
        try {
            // Same ordering rule as toLatLngFromList, applied to comma-separated text:
            // "39.9,116.4" and "116.4,39.9" both give LatLng(39.9, 116.4).
            String[] parts = value.split(",");
            SwLocation location = null;
            if (parts != null && parts.length >= 2) {
                location = new SwLocation();
                Double first = Double.valueOf(parts[0]);
                Double second = Double.valueOf(parts[1]);
                // The larger value is kept in lat and later passed as the LatLng longitude
                if (first >= second) {
                    location.lat = first.toString();
                    location.lng = second.toString();
                } else {
                    location.lat = second.toString();
                    location.lng = first.toString();
                }
            }
            latLng = new LatLng(Double.valueOf(location.lng), Double.valueOf(location.lat));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    public static AMapLocation toAMapLocation(Location source) {
        AMapLocation location = null;
        try {
            location = new AMapLocation(source);
            // A Location without extras makes the getString calls throw, and the catch returns
            // null.
            BaseBundle extras = source.getExtras();
            location.setCity(extras.getString("City"));
            location.setProvince(extras.getString("Province"));
            location.setAddress(extras.getString("Address"));
            // A point at exactly (0, 0) is rejected after the fields are filled, and
            // AppState.location keeps its previous value.
            if (source.getLatitude() == 0.0 && source.getLongitude() == 0.0) {
                return null;
            }
            // Storing the location here is what makes hasLocation and the string getters see the
            // new position.
            AppState.location = location;
            return location;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void applyCustomStyle(Context context, AMap map) {
        CustomMapStyleOptions options = new CustomMapStyleOptions();
        // Both style byte arrays are read from assets on each call; either may be null if its
        // asset could not be opened.
        options.setEnable(true);
        options.setStyleExtraData(loadExtraStyleData(context));
        options.setStyleData(loadStyleData(context));
        map.setCustomMapStyle(options);
    }

    public static void enableMyLocation(AMap map, AMap.OnMyLocationChangeListener listener) {
        if (map == null) {
            return;
        }

        // Drawable resource used as the my-location marker
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(2131231241);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(icon);
        // Transparent stroke and fill hide the circle around the icon; the interval is in
        // milliseconds, so updates come every 5 seconds.
        style.strokeColor(Color.TRANSPARENT);
        style.radiusFillColor(Color.TRANSPARENT);
        style.interval(5000L);
        style.myLocationType(5);
        map.setMyLocationStyle(style);
        // A null listener leaves any previously set listener in place.
        if (listener != null) {
            map.setOnMyLocationChangeListener(listener);
        }
        map.setMyLocationEnabled(true);
    }

    public static void disableMyLocation(AMap map) {
        if (map == null) {
            return;
        }
        map.setMyLocationEnabled(false);
    }

    public static String joinCoordinates(Object first, Object second) {
        // Returns an empty string, not null, when either side is missing; the doubles passed by
        // the getters are autoboxed and so are never null here.
        if (first == null || second == null) {
            return "";
        }
        return first + "," + second;
    }
}
