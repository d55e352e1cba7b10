/*
 * Holds a status, an order code and a payment status as strings.
 */
package com.alrolix.ytdriver.manage.bean;

public class ScanCreateandpayResult {

    public String status;
    public String ordercode;
    public String paystatus;
}
