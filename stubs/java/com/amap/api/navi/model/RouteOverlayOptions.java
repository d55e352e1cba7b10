// Stand-in for the AMap navigation SDK's RouteOverlayOptions: the textures and area of a drawn route (kept as set).
package com.amap.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class RouteOverlayOptions {
    private Bitmap passRoute;
    private Bitmap normalRoute;
    private Bitmap unknownTraffic;
    private Bitmap smoothTraffic;
    private Bitmap slowTraffic;
    private Bitmap jamTraffic;
    private Bitmap veryJamTraffic;
    private boolean turnArrowIs3D = true;
    private Rect rect;
    private float lineWidth;

    public void setPassRoute(Bitmap bitmap) {
        passRoute = bitmap;
    }

    public Bitmap getPassRoute() {
        return passRoute;
    }

    public void setNormalRoute(Bitmap bitmap) {
        normalRoute = bitmap;
    }

    public Bitmap getNormalRoute() {
        return normalRoute;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public Bitmap getUnknownTraffic() {
        return unknownTraffic;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public Bitmap getSmoothTraffic() {
        return smoothTraffic;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        slowTraffic = bitmap;
    }

    public Bitmap getSlowTraffic() {
        return slowTraffic;
    }

    public void setJamTraffic(Bitmap bitmap) {
        jamTraffic = bitmap;
    }

    public Bitmap getJamTraffic() {
        return jamTraffic;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        veryJamTraffic = bitmap;
    }

    public Bitmap getVeryJamTraffic() {
        return veryJamTraffic;
    }

    public void setTurnArrowIs3D(boolean is3D) {
        turnArrowIs3D = is3D;
    }

    public boolean isTurnArrowIs3D() {
        return turnArrowIs3D;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
