// Stand-in for the AMap map SDK's PolylineOptions: the points and look of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;
    private boolean useTexture;
    private boolean useGradient;
    private boolean dottedLine;
    private BitmapDescriptor customTexture;
    private float zIndex;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions add(LatLng... more) {
        for (LatLng point : more) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> more) {
        for (LatLng point : more) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        this.dottedLine = dotted;
        return this;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }
}
