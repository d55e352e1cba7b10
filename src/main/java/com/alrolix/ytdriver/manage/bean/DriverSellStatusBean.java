/*
 * Holds an order's code, amount due, order and pay status and an ispaypolling flag, all kept as
 * strings.
 */
package com.alrolix.ytdriver.manage.bean;

public class DriverSellStatusBean {

    public String ordercode;
    public String needpayamount;
    public String orderstatus;
    public String paystatus;
    public String ispaypolling;
}
