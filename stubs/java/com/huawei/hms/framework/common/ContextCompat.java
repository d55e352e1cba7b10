package com.huawei.hms.framework.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Huawei HMS's ContextCompat (com.huawei.hms:network-common, not served): whether
 * the app holds a permission.
 */
public class ContextCompat {
    public static boolean checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
