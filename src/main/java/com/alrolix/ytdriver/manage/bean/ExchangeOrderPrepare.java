/*
 * Pairs this side's schedule with the other side's schedule, each holding driver, vehicle,
 * departure and its own order list, plus a log code.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class ExchangeOrderPrepare {

    public Schedule selfschedule;
    public String logcode;
    public Schedule otherschedule;

    /**
     * Schedule is an inner class, so creating one with new needs an enclosing ExchangeOrderPrepare
     * instance.
     */
    public class Schedule {

        public String drivernum;
        public String vehicleno;
        public String origindepartdate;
        public String drivername;
        public String origindeparttime;
        public String schedulecode;
        public List<OrderDetailChange> orderlist;
    }


}
