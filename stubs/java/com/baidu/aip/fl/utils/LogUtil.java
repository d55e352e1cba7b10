package com.baidu.aip.fl.utils;

import android.util.Log;

/**
 * Stand-in for the Baidu face SDK's LogUtil (a vendor zip, not in any registry): debug logging.
 */
public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
