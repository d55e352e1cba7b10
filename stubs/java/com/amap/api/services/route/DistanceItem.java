// Stand-in for the AMap search SDK's DistanceItem: the distance (meters) and time (seconds) from one origin.
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final int destId;
    private final float distance;
    private final float duration;

    DistanceItem(int originId, int destId, float distance, float duration) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
        this.duration = duration;
    }

    public int getOriginId() {
        return originId;
    }

    public int getDestId() {
        return destId;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
