/*
 * passengerlist is typed as a String, so Passenger entries are not held in this object directly.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;

/**
 * 创建订单请求参数
 */
public class CreateOrderBean implements Serializable {
    public String tenantcode;
    public String origindepartdate;
    public String schedulecode;
    public String startstationcode;
    public String endstationcode;
    public String passengernum;
    public String passengerlist;
    public String needpayamount;
    public String checkincode;

    /**
     * Every Passenger field is a String, including the count and the ticket price.
     */
    public static class Passenger implements Serializable {
        public String passengernum;
        public String tickettype;
        public String seattype;
        public String ticketprice;
    }
}
