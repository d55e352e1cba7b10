/*
 * A description string plus a list of schedules, each carrying route, station, vehicle, driver,
 * status and price fields. Both classes are Serializable, and the nested class is static, so a
 * single schedule can be passed on its own.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleBean implements Serializable {

    public String scheduledesc = "";
    public List<ScheduleInnerBean> schedulelist;


    public static class ScheduleInnerBean implements Serializable {
        /**
         * These three are ints that default to 0, while the other schedule values are strings,
         * except isrealnamesystem.
         */
        public int scheduletype = 0;
        /**
         * Station orders are numeric here, unlike the string stationorder fields in the station
         * beans, so comparisons between them need parsing.
         */
        public int startstationorder = 0;
        public int endstationorder = 0;

        public String tenantcode;
        public String departdate;
        public String departcitycode;
        public String orgcode;
        public String orgname;
        public String acrossday;
        public String fixseatnumval;
        public String linepriceval;
        public String reachcitycode;
        public String headdeparttime;
        public String schedulecode;
        public String startstationcode;
        public String vehicletypecode;
        public String endstationname;
        public String vehicletypename;
        public String routename;
        public String runtime;
        public String departtime;
        public String vehicleno;
        public String datasourcetypename;
        public String reachcityname;
        public String drivername;
        public String statusval;
        public String endstationcode;
        public String runtimeval;
        public String scheduletypename;
        public String startstationname;
        public String status;
        public String routecode;
        public String departcityname;
        public String businesstypetext;
        public String businesstype;
        public String isdisabled;
        /**
         * Primitive boolean, so it is false unless set.
         */
        public boolean isrealnamesystem;
        public String lineprice;

    }

}
