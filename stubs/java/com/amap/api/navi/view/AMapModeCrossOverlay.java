// Stand-in for the AMap navigation SDK's AMapModeCrossOverlay: the 3D junction overlay (never shown here).
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;

public class AMapModeCrossOverlay {
    private boolean shown;

    public AMapModeCrossOverlay(Context context, AMap map) {
    }

    public void showCrossOverlay(byte[] picture) {
        shown = picture != null;
    }

    public void hideCrossOverlay() {
        shown = false;
    }
}
