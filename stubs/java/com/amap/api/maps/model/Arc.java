// Stand-in for the AMap map SDK's Arc: an arc the code drew on a map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Arc {
    private final AMap map;
    private final ArcOptions options;

    public Arc(AMap map, ArcOptions options) {
        this.map = map;
        this.options = options;
    }

    public ArcOptions getOptions() {
        return options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
