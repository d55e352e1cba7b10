/*
 * Serializable record of one driver trip that keeps every value, including amounts, times, mileage
 * and coordinates, as a string. Several values come in groups sharing a stem, such as tripmileage,
 * tripmileagetitle and tripmileageval, so a caller picks the variant it needs and parses numbers
 * itself.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.io.Serializable;

public class Drivertrip implements Serializable{

    public String tripmileage;
    public String calltype;
    public String paytime;
    public String tripminutestitle;
    public String estimateamountval;
    public String paystatusval;
    public String realdepartdatetime;
    public String tripminutesval;
    public String departcoordinate;
    public String departdate;
    public String orderamount;
    public String businesstypeval;
    public String realtripminutes;
    public String paystatus;
    public String vehiclecode;
    public String drivername;
    public String needpayamount;
    public String contacterphone;
    public String orderusetimetype;
    public String estimateamounttitle;
    public String statusval;
    public String orderusetimetypeval;
    public String travelremark;
    public String reachaddress;
    public String code;
    public String tripminutes;
    public String drivercode;
    public String departdateval;
    public String departcitycode;
    public String departtime;
    public String reachcitycode;
    public String reachcoordinate;
    public String status;
    public String id;
    public String driverphone;
    public String tripmileagetitle;
    public String realenddatetime;
    public String tripmileageval;
    public String reachcityname;
    public String vehicleno;
    public String departcityname;
    public String contactername;
    public String estimateamount;
    public String departaddress;

    /**
     * A non-static inner class that does not implement Serializable, so each instance is tied to
     * an enclosing Drivertrip and cannot be built without one.
     */
    public class Orderstatuslog {

        public String statuslogcontent;

        public String statusval;

    }
}
