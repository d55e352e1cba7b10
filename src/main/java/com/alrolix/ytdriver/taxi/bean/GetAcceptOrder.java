/*
 * Page of orders for the accept-order list: a record count, a page count and the orders
 * themselves.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.util.List;

public class GetAcceptOrder {


    /**
     * counts : 3
     * pages : 1
     */

    public String counts;
    /**
     * pages is an int, but counts above is a String and needs parsing before any arithmetic.
     */
    public int pages;

    /**
     * No default, so this is null unless assigned.
     */
    public List<AcceptOrder> orderlist;

    /**
     * Carries every field of Drivertrip plus six more: boardingdistance, departleftminutes,
     * reachboardingtime, distance, waitingseconds and contacterphoneval; the two types are
     * unrelated, so one cannot stand in for the other. As a non-static inner class, each instance
     * needs an enclosing GetAcceptOrder.
     */
    public class AcceptOrder {
        public String calltype;
        public String paytime;
        public String tripminutestitle;
        public String estimateamountval;
        public String boardingdistance;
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
        public String tripmileage;
        public String driverphone;
        public String tripmileagetitle;
        public String realenddatetime;
        public String tripmileageval;
        public String reachcityname;
        public String vehicleno;
        public String departcityname;
        public String contactername;
        public String departleftminutes;
        public String estimateamount;
        public String reachboardingtime;
        public String departaddress;
        public String distance;
        public String waitingseconds;
        public String contacterphoneval;


    }
}
