package com.alrolix.ytdriver.app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 请求过程中的异常信息输出到 logcat
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    /**
     * Empty messages are skipped, like the other log helpers.
     */
    public static void log(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.w(TAG, msg);
    }
}
