/*
 * Holds process-wide state as public static fields: startup and running flags, the version name
 * and the last AMap location, none of them synchronized.
 */
package app.config;

import com.amap.api.location.AMapLocation;

public class AppState {

    public static boolean isInitialized=false;
    public static String versionName = "";

    public static AMapLocation location;
    public static String getEmptyString(){
        return "";
    }
    public static boolean isRunning = false;

}
