/*
 * Models one page of a schedule-list response as plain fields: a page total and a list of schedule
 * rows. Every value, counts and times included, is kept as a String, so callers parse numbers
 * themselves. Each row nests its own list of code and name button entries. All three classes
 * implement Serializable, so the whole graph can be serialized with Java serialization. That would
 * fail with NotSerializableException if any nested type in the lists were not Serializable.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;
import java.util.List;

public class PlanListResult implements Serializable {
    /**
     * This is a String, not a number, and it is null when absent.
     */
    public String pagetotalnum;
    public List<SchedulelistBean> schedulelist;

    /**
     * This is one schedule row. Many fields come in pairs such as webstatus and webstatusval, and
     * the seat and ticket counts also have show-prefixed variants, all held as Strings.
     */
    public static class SchedulelistBean implements Serializable {
        public String dayscheduleid;
        public String routecode;
        public String orgcode;
        public String orgname;
        public String routename;
        public String plandrivernum;
        public String plandrivername;
        public String schedulecode;
        public String vehiclecode;
        public String vehicletypebrandcode;
        public String vehicletypebrandname;
        public String planvehicleno;
        public String realvehicleno;
        public String origindepartdate;
        public String origindeparttime;
        public String floworiginheaddepartdate;
        public String floworiginheaddeparttime;
        public String scheduletype;
        public String scheduletypeval;
        public String startstationname;
        public String endstationname;
        public String startstationcode;
        public String endstationcode;
        public String webstatus;
        public String webstatusval;
        public String realdrivernum;
        public String realdrivername;
        public String plandrivername2;
        public String plandrivernum2;
        public String tenantcode;
        public String sellandcheckticketnuminfo;
        public String checkincode;
        public String routetype;
        public String routetypeval;
        public String reserveseatnum;
        public String remainseatnum;
        public String scheduleproperty;
        public String schedulepropertyval;
        public String travelstatus;
        public String sellticketnum;
        public String showreserveseatnum;
        public String showremainseatnum;
        public String showsellticketnum;
        public String issellable;
        public String issellableval;
        public String uncheckticketnum;
        public String checkticketnum;
        public String showuncheckticketnum;
        public String showcheckticketnum;
        /**
         * No default list is created, so this stays null unless it is filled.
         */
        public List<ButtonlistBean> buttonlist;

        /**
         * A code and name pair with no behaviour of its own.
         */
        public static class ButtonlistBean implements Serializable {
            public String code;
            public String name;
        }
    }
}
