/*
 * Serializable record of one ticket row that keeps every server value as a public String,
 * including price, counts and status codes, so any numeric use needs parsing first. Only two
 * fields differ: a boolean flag and a list of OrderButton entries.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;
import java.util.List;

public class TicketlistBean implements Serializable {
    public String ticketid;
    public String ordercode;
    public String passengername;
    public String passengerphone;
    public String contacterphone;
    public String ticketprice;
    public String ismixed;
    public String tickettype;
    public String tickettypename;
    public String checktickettypetext;
    public String cardtype;
    public String cardtypeval;
    public String cardno;
    public String isphoneorder;
    public String paperticketno;
    public String eticketno;
    public String startstationname;
    public String startstationcode;
    public String endstationname;
    public String endstationcode;
    public String terminalname;
    public String terminal;
    public String checkstatus;
    public String checkstatusval;
    public String checkticketscode;
    public String thirdcheckticketno;
    public String withkidtext;
    public String withkidsnum;
    public String seatno;
    public String putshuttleflag;
    public String putaddress;
    public String takeshuttleflag;
    public String takeaddress;
    public String travelremark;
    public String passagertype;
    public String passagertypename;

    public String createtime;

    /**
     * The only non-String scalar here; it starts false on every new instance, and serialization
     * carries its current value along with the rest.
     */
    public boolean isShowMore = false;
    /**
     * Stays null until assigned, so readers must check it before iterating.
     */
    public List<OrderButton> buttonlist;
}
