// Stand-in for the AMap map SDK's CustomMapStyleOptions: the style files handed to a map (kept, not drawn).
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private boolean enable;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        this.styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        this.styleExtraData = data;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public byte[] getStyleData() {
        return styleData;
    }

    public byte[] getStyleExtraData() {
        return styleExtraData;
    }
}
