/*
 * Holds one booked order: codes, amounts, dates, stations, contact and pay and status fields, plus
 * a list of UnRealNameTicket entries and the OperationButton entries for the order.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.common.bean.OperationButton;

import java.util.List;

public class BookOrder {
    public String ordercode;
    /**
     * The amounts are Strings as well, so they must be parsed before any sum or comparison.
     */
    public String orderamount;
    public String paybarcode;
    public String departdate;
    public String departtime;
    public String takeaddress;
    public String isrealnametext;
    public String isrealnametype;
    public String createtime;
    public String endstationcode;
    public String endstationname;
    public String startstationname;
    public String status;
    public String contactername;
    public String paystatusval;
    public String scheduletype;
    public String ticketnum;
    public String needpayamount;
    public String startstationcode;
    public String statusval;
    public String routename;
    public String paystatus;
    public String contacterphone;
    public String putaddress;
    public List<UnRealNameTicket> unrealnameticketlist;
    /**
     * Uses the shared OperationButton type, not a nested class like ChangeLog.Buttonlist.
     */
    public List<OperationButton> buttonlist;
}
