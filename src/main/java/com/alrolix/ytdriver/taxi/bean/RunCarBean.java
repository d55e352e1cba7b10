/*
 * Groups one DriverDepartureStatusVo with a list of TaxiDepartureVehicleVos records; every leaf
 * field is a public string, with no accessors or behavior.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.util.List;

public class RunCarBean {

    public DriverDepartureStatusVo driverDepartureStatusVo;
    public List<TaxiDepartureVehicleVos> taxiDepartureVehicleVos;

    /**
     * Static nested, so it can be created without an enclosing RunCarBean.
     */
    public static class DriverDepartureStatusVo {
        public String departurecode;
        public String departureresult;
        public String msg;
        public String vehicleno;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing RunCarBean,
     * and code outside must create it as runCarBean.new TaxiDepartureVehicleVos().
     */
    public class TaxiDepartureVehicleVos {
        public String businesstype;
        public String currentdrivercode;
        public String currentdrivername;
        public String currentdriverphone;
        public String departurecode;
        public String departurestatus;
        public String departurestatusmsg;
        public String drivercode;
        public String drivername;
        public String fixseatnum;
        public String seatnum;
        public String tenantcode;
        public String vehiclecode;
        public String vehicleno;
        public String vehicletypebrandcode;
        public String vehicletypebrandname;
        public String vehilceorgcode;
        public String vehilceorgname;
    }
}
