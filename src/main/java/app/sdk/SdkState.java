package app.sdk;

/**
 * What OuidManager.init found out: whether the device id service is there, and whether init ran.
 */
public class SdkState {
    public static boolean supported = false;
    public static boolean initialized = false;
}
