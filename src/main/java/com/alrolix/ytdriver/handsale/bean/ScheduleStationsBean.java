/*
 * One station with its order and arrival status, all as strings. It has the same fields as
 * RoutViaStationsBean.Station.
 */
package com.alrolix.ytdriver.handsale.bean;

public class ScheduleStationsBean {

    public String stationname;
    public String stationcode;
    public String stationorder;
    public String arrivalstatus;
    public String arrivalstatusval;
}
