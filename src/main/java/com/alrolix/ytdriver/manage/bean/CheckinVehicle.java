/*
 * Pairs a default vehicle, of the Parcelable DefaultvehicleBean type, with a list of vehicles.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

/***
 *出发登记中车辆列表
 */

public class CheckinVehicle {

    public DefaultvehicleBean defaultvehicle;
    public List<VehiclelistBean> vehiclelist;


}
