// Stand-in for the AMap map SDK's Marker: a point the code put on a map; it keeps what was set and can be removed.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    /** Puts the marker at a screen point of its map (a fixed marker at the view's center). */
    public void setPositionByPixels(int x, int y) {
        options.position(map.getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setSnippet(String snippet) {
        options.snippet(snippet);
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setZIndex(float zIndex) {
        options.zIndex(zIndex);
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public void setToTop() {
        options.zIndex(map.topZIndex() + 1);
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
    }

    public void setRotateAngle(float angle) {
        options.rotateAngle(angle);
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setClickable(boolean clickable) {
        // Every marker of the stand-in map takes the clicks that the code hands it.
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }
}
