/*
 * Gathers the values needed to pay an order. It is Serializable, so every field type must also
 * serialize, including ArrayList and PassengerBean.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderPayBean implements Serializable {
    /**
     * Strings start as "" rather than null, so they are non-null unless a caller sets null.
     */
    public String tenantcode = "";
    public String schedulecode = "";
    public String origindepartdate = "";
    public String departuretime = "";
    public String checkincode = "";
    public String startstationcode = "";
    public String endstationcode = "";
    public String needpayamount = "";
    public String paybarcode = "";
    public boolean ismergeprint;
    /**
     * Starts as an empty list, so callers can add passengers without a null check.
     */
    public List<PassengerBeanWrap.PassengerBean> passengerlist = new ArrayList<>();

    public String selltype = "";
}
