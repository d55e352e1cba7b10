// Stand-in for the AMap search SDK's DrivePath: a drive route made of straight legs, with their summed
// distance and duration (no tolls, no traffic lights).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private final String strategy;

    DrivePath(List<DriveStep> steps, String strategy) {
        this.steps = steps;
        this.strategy = strategy;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public String getStrategy() {
        return strategy;
    }

    /** Meters. */
    public float getDistance() {
        float sum = 0;
        for (DriveStep step : steps) {
            sum += step.getDistance();
        }
        return sum;
    }

    /** Seconds. */
    public long getDuration() {
        float sum = 0;
        for (DriveStep step : steps) {
            sum += step.getDuration();
        }
        return Math.round(sum);
    }

    public float getTollDistance() {
        return 0;
    }

    public float getTolls() {
        return 0;
    }

    public int getTotalTrafficlights() {
        return 0;
    }
}
