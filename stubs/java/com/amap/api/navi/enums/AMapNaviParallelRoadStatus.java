// Stand-in for the AMap navigation SDK's AMapNaviParallelRoadStatus: main/side road and elevated flags.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private int mElevatedRoadStatusFlag;
    private int mParallelRoadStatusFlag;

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }
}
