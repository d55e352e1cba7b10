/*
 * Holds duty data for one date: org codes, duty states, and two lists of the same TakedutyPutduty
 * type, one for take-duty and one for put-duty entries.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class DriverPickSendBean {
    public String orgcodes;
    public List<TakedutyPutduty> takedutylist;
    public List<TakedutyPutduty> putdutylist;
    public String dutystates;
    public String dutydate;


    /**
     * An inner, not static, class, so each instance belongs to a DriverPickSendBean. The passenger
     * counts are Strings and must be parsed before any arithmetic.
     */
    public class TakedutyPutduty {
        public String drivername;
        public String orgcode;
        public String dutycode;
        public String vehiclelocation;
        public String totalpassagernum;
        public String drivercode;
        public String dutytdate;
        public String dutyttime;
        public String orgname;
        public String dutystate;
        public String finishpassagernum;
        public String unfinishpassagernum;
        public String dutytype;
        public String vehiclecode;
        public String vehicleno;
        public String driverphone;
        public List<Button> buttonlist;
        public String dutystatentext;
    }

    /**
     * Pairs a display name with a code, like ChangeLog.Buttonlist, and is also an inner class.
     */
    public class Button {
        public String name;
        public String code;
    }
}
