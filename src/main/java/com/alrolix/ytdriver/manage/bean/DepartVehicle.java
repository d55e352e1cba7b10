/*
 * Has the same fields as CheckinVehicle, but its default vehicle uses the nested type below.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

/***
 *出发登记中车辆列表
 */

public class DepartVehicle {

    public DefaultvehicleBean defaultvehicle;
    public List<VehiclelistBean> vehiclelist;

    /**
     * A different, non-Parcelable type from the top-level DefaultvehicleBean, though the two have
     * the same fields.
     */
    public static class DefaultvehicleBean {

        public String vehicletypecode;
        public String vehicletypename;
        public String vehicleno;

    }
}
