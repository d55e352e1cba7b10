// Stand-in for the AMap navigation SDK's NaviInfo: what is left of the route being navigated.
package com.amap.api.navi.model;

public class NaviInfo {
    private final String currentRoadName;
    private final String nextRoadName;
    private final int curStepRetainDistance;
    private final int pathRetainDistance;
    private final int pathRetainTime;

    public NaviInfo(String currentRoadName, String nextRoadName, int curStepRetainDistance,
                    int pathRetainDistance, int pathRetainTime) {
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    /** Meters to the end of the current leg. */
    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    /** Meters to the end of the route. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    /** Seconds to the end of the route. */
    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
