/*
 * Holds a created order's code, amount due, order and pay status, ticket count and an unfinished
 * order code.
 */
package com.alrolix.ytdriver.manage.bean;

public class CreateOrderPayResult {
    public String ordercode;
    public String needpayamount;
    public String orderstatus;
    public String paystatus;
    public String unfinishedordercode;
    public String ticketnum;
}
