/*
 * Holds the queried vehicle list, which stays null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

/**
 * 查询的车辆
 *
 */



public class CJPCVehicleListResult {
    public List<CJPCVehicleBean> vehiclelist;
}
