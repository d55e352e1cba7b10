// Stand-in for the AMap navigation SDK's AMapNaviSetting: navigation settings, kept as set.
package com.amap.api.navi;

public class AMapNaviSetting {
    private boolean screenAlwaysBright = true;

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }

    public boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }
}
