// Stand-in for the AMap navigation SDK's AMapCalcRouteResult: the outcome of a route calculation
// (error code 0 = a route was made).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final String errorDetail;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, String errorDetail, int[] routeIds) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorDescription() {
        return errorDetail;
    }

    public int[] getRouteid() {
        return routeIds;
    }
}
