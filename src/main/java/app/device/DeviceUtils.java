/*
 * Device identification and location caching helpers. getDeviceId tries its sources in a fixed
 * order: IMEI, Android ID, hardware serial, then a stored device token. It moves to the next
 * source whenever the current value is empty, one of the "unkown" markers, or made only of zeros.
 * Each step catches its own exceptions, so a failing lookup falls through to the next one.
 * saveLocation stores the latest position as JSON in the user cache.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ad.imb.bean.ImbDeviceGeoBean;
import com.amap.api.location.AMapLocation;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.ta.TAApplication;

import app.config.AppPreferences;

public class DeviceUtils {

    /**
     * 取设备的AndroidID
     */
    public static String getAndroidId(Context context) {
        // This stays "" if the lookup throws, but the Settings call itself may return null.
        String androidId = "";
        try {
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getImei(Context context) {
        String imeiString = "";

        try {
            // Without READ_PHONE_STATE the telephony lookup is skipped and "" is returned. An
            // exception from the lookup is caught and also gives "".
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                imeiString = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imeiString)) {
            return "";
        } else {
            return imeiString;
        }
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            // A null context is replaced by the application object before any lookup runs.
            context = TAApplication.getApplication();
        }
        String devicedId = null;
        try {
            devicedId = getImei(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // For example, IMEI "000000000000000" becomes "" once its zeros are removed, so it
            // counts as invalid and the Android ID is tried next.
            if (StringUtils.isNullOrEmpty(devicedId)
                    || "unkown".equalsIgnoreCase(devicedId)
                    || "unkown error".equalsIgnoreCase(devicedId)
                    || StringUtils.isNullOrEmpty(StringUtils.nullToEmpty(devicedId).replace("0",
                    ""))) {
                devicedId = getAndroidId(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This check also rejects one fixed Android ID value. On O and later the serial is
            // read only when READ_PHONE_STATE is granted. Otherwise the rejected value is carried
            // on to the final check.
            if ("9774d56d682e549c".equalsIgnoreCase(devicedId)
                    || StringUtils.isNullOrEmpty(devicedId)
                    || "unkown".equalsIgnoreCase(devicedId)
                    || "unkown error".equalsIgnoreCase(devicedId)
                    || StringUtils.isNullOrEmpty(StringUtils.nullToEmpty(devicedId).replace("0",
                    ""))) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        devicedId = android.os.Build.getSerial();
                    }
                } else {
                    devicedId = android.os.Build.SERIAL;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (StringUtils.isNullOrEmpty(devicedId)
                    || "unkown".equalsIgnoreCase(devicedId)
                    || "unkown error".equalsIgnoreCase(devicedId)
                    || StringUtils.isNullOrEmpty(StringUtils.nullToEmpty(devicedId).replace("0",
                    ""))) {
                // This is the last fallback, and its value is returned without further checks.
                devicedId = AppPreferences.getInstance().getDeviceToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devicedId;
    }

    public static void saveLocation(AMapLocation location) {
        if (location == null) {
            return;
        }
        try {
            ImbDeviceGeoBean geoBean = new ImbDeviceGeoBean();
            geoBean.lat = Float.valueOf(String.valueOf(location.getLatitude()));
            geoBean.lon = Float.valueOf(String.valueOf(location.getLongitude()));
            geoBean.accu = location.getAccuracy();
            // Going double to String to Float narrows each coordinate to float precision. A
            // failure here is swallowed, so the previously stored "lastlocation" is left
            // unchanged.
            MyApplication.getUserCache().setString("lastlocation", JsonUtils.toJson(geoBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
