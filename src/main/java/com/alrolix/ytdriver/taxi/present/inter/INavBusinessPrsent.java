/*
 * Contract between a navigation screen and its presenter. The screen supplies an
 * INavBusinessCallBack that gives access to the AMap navigator. From codes tag where an order came
 * from when it is passed to setOrderInfo.
 */
package com.alrolix.ytdriver.taxi.present.inter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;

import java.util.List;

public interface INavBusinessPrsent {

    public void calculateDriveRoute(List<NaviLatLng> start, List<NaviLatLng> end, int lineStyle);

    public void setDefaultLine(LatLng start, LatLng end, List<LatLng> wayLatLngList);

    public List<NaviLatLng> getWayPointsNav();

    public List<LatLonPoint> getWayPointsService();

    void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);

    /*跳转到上报*/
    public void gotoNavPlanning();

    public boolean isGotoNavPlanning();


    public void setOrderInfo(OrderInfo orderInfo, String code);

    public interface INavBusinessCallBack {
        AMapNavi getAMapNavi();

        void onCalculateRoute();

    }

    /**
     * The codes "1" and "2" are compared as strings, and NormalNavBusinessPresent reports planning
     * only for updateStatus.
     */
    public enum From {
        initDetail("1"),
        updateStatus("2");
        String code;

        From(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
