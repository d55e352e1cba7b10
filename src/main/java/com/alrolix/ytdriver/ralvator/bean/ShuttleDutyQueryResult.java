/*
 * Holds one duty query result as String fields plus a list of Parcelable ShuttlePassenger entries.
 * The class itself is neither Serializable nor Parcelable, and passengerlist stays null unless
 * set.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleDutyQueryResult {
    public String dutycode;
    public String dutytype;
    public String shuttlemainschedule;
    public String shuttlemainscheduledeparttime;
    public String dutytdate;
    public String dutyttime;
    public String vehiclecode;
    public String vehicleno;
    public String drivername;
    public String drivercode;
    public String driverphone;
    public String shuttlepointname;
    public String dutystate;
    public String dutystatentext;
    public List<ShuttlePassenger> passengerlist;
    public String orgcode;
    public String orgname;
}
