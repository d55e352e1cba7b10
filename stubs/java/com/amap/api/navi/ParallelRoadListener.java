// Stand-in for the AMap navigation SDK's ParallelRoadListener; the stand-in never reports parallel roads.
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
