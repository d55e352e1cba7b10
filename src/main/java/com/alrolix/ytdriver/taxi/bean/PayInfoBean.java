/*
 * Seven public string fields, no accessors; even flag-like ones such as ispaypolling are strings.
 */
package com.alrolix.ytdriver.taxi.bean;

public class PayInfoBean {

    public String ispaypolling;
    public String isprint;
    public String needpayamount;
    public String ordercode;
    public String orderstatus;
    public String paystatus;
    public String servicephone;

}
