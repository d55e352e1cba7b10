package cn.alrolix.driver.bus.bean;

import java.io.Serializable;

/**
 * One vehicle from queryVehicles, offered as a filter in MainConditionsActivity.
 */
public class VehicleListBean implements Serializable {
    /**
     * 车牌号
     */
    public String vehicleno;
}
