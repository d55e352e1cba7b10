/*
 * The update string sets the behaviour: 3 or 4 mark an important tip, and 1, 3 or 5 ask for
 * clearing. 2 through 5 mean an update is needed, but only when the device SDK is at least minSdk,
 * so with minSdk 21 an API 19 device gets false.
 */
package com.alrolix.ytdriver.app.bean;

import android.os.Build;

public class UpdataInfo {
    public int minSdk = 21;//Build.VERSION_CODES.LOLLIPOP 安卓5.0
    public String version;
    public String update;
    public String des;
    public String url;

    public boolean isImportantTip() {
        return "3".equals(update) || "4".equals(update);
    }

    public boolean needClear() {
        return "1".equals(update) || "3".equals(update) || "5".equals(update);
    }

    public boolean needUpdata() {
        if (Build.VERSION.SDK_INT < minSdk) {
            return false;
        }
        return "2".equals(update) || "3".equals(update) || "4".equals(update) || "5".equals(update);
    }
}
