package com.alrolix.ytdriver.app.util;

import android.util.Base64;

/**
 * Base64 编码工具
 */
public class Base64Utils {

    /**
     * Standard alphabet without line breaks, so the result can be URL-encoded and sent as one form
     * value. A null input gives "".
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
