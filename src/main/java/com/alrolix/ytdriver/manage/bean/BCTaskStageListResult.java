/*
 * Holds one page of task rows: a page number, a count and the rows, each with route, trip, driver,
 * vehicle, organization, amount and state fields.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.ArrayList;
import java.util.List;

public class BCTaskStageListResult {
    public int page;
    public int count;
    /**
     * Starts as an empty list, so a result with no rows set can still be iterated without a null
     * check.
     */
    public List<DataBean> data = new ArrayList<>();

    /**
     * Every field is a String, including seatnum, vehiclenum, taskamount and the date-time fields,
     * so callers must parse them before doing arithmetic or comparing dates.
     */
    public static class DataBean {

        public String triptypename;
        public String vehiclecode;
        public String tocityname;
        public String fromcitycode;
        public String tripmemo;
        public String taskcode;
        public String drivername;
        public String orgcode;
        public String toaddress;
        public String taskamountval;
        public String tocitycode;
        public String seatnum;
        public String fromcityname;
        public String triptype;
        public String departdatetime;
        public String enddatetime;
        public String driversecname;
        public String createtime;
        public String driverseccode;
        public String vehicletypebrandname;
        public String fromaddress;
        public String showendstation;
        public String statestr;
        public String vehiclenum;
        public String vehicleno;
        public String drivercode;
        public String orgname;
        public String vehicletypename;
        public String state;
        public String taskamount;
        public String drivermobile;

    }

}
