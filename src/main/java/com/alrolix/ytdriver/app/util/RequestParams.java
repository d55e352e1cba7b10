/*
 * Builds HTTP header maps. The token headers carry one "token" header holding a JSON string with
 * the driver token, app version, device id and device token. mergeHeaders starts from that map and
 * overlays the caller's headers. The app version is read from the package manager once and cached
 * in AppState.
 */
package com.alrolix.ytdriver.app.util;

import android.text.TextUtils;

import com.ta.TAApplication;

import app.config.AppPreferences;
import app.config.AppState;
import app.tts.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * http 请求 工具类
 */
public class RequestParams {

    public static Map<String, String> getTokenHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", RequestParams.getTokenJson());
        return headers;
    }

    public static Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json,");
        headers.put("Accept-Encoding", "UTF-8");
        headers.put("clienttype", "android");
        return headers;
    }

    /**
     * Entries with an empty or null value are skipped, so a caller cannot blank out the token
     * header. A non-empty entry under the key "token" replaces it, and a null key is stored as the
     * empty string.
     */
    public static Map<String, String> mergeHeaders(Map<String, String> headers) {
        Map<String, String> ret = getTokenHeaders();
        if(headers==null||headers.size()<1){
            return ret;
        }
        for(Map.Entry<String, String> entry : headers.entrySet()) {
            if(!TextUtils.isEmpty(entry.getValue())) {
                ret.put(StringUtils.nullToEmpty(entry.getKey()), StringUtils.nullToEmpty(entry.getValue()));
            }
        }

        return ret;
    }


    public static String getAppVersion() {
        String defaultAppVersion = "1.0";
        // The version is cached in AppState.versionName after the first successful lookup. If the lookup
        // fails, "1.0" is returned and nothing is cached.
        if (StringUtils.isValid(AppState.versionName)) {
            return AppState.versionName;
        } else {
            try {
                defaultAppVersion = TAApplication.getApplication().getApplicationContext().getPackageManager().getPackageInfo(TAApplication.getApplication().getApplicationContext().getPackageName(), 0).versionName;
                AppState.versionName = defaultAppVersion;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return defaultAppVersion;

        }
    }

    /**
     * 获取请求参数token
     */
    public static String getTokenJson() {
        String token = "";
        try {
            // Any exception while reading the user info leaves the token as the empty string, and
            // the JSON is still built.
            token = StringUtils.nullToEmpty(AppPreferences.getInstance().getUserInfo().drivertoken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure in one put skips the remaining fields, but the method still returns the fields
        // added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clienttype", "android");
            jsonObject.put("drivertoken", token);
            jsonObject.put("version", getAppVersion());
            jsonObject.put("apptype", "driverapp");
            jsonObject.put("devicesn", DeviceInfo.getDeviceId());
            String deviceToken = AppPreferences.getInstance().getDeviceToken();
            jsonObject.put("devicetoken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

}
