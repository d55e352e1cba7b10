/*
 * Plain holder whose fields are all public Strings with no behaviour; unlike the ticket beans, it
 * does not implement Serializable.
 */
package com.alrolix.ytdriver.manage.bean;

public class TrafficBean {
    public String id;
    public String tenantcode;
    public String number;
    public String code;
    public String routecode;
    public String routename;
    public String bussinesstype;
    public String bussinesstypetext;
    public String departdate;
    public String departtime;
    public String platenum;
    public String schedulecode;
    /**
     * Amounts and costs here are Strings, so sums or comparisons need parsing first.
     */
    public String transportamount;
    public String ticketrevenue;
    public String expresscost;
    public String packagecost;
    public String billstatus;
    public String createusername;
    public String createtime;
    public String createusercode;
    public String isvalid;
    public String isdelte;
    public String isedit;
    public String updateusername;
    public String updatetime;
    public String updateusercode;
    public String carryunit;
    public String carryunitcode;
    public String platenumcode;
    public String settleunit;
    public String settleunitcode;
    public String verifytime;
    public String unitproperty;
    public String drivercode;
    public String driver;
    public String verifystatus;
    public String verifystatustext;

    /**
     * A single String despite its name, not a List; any splitting or parsing is left to its
     * readers.
     */
    public String routeInfolist;
}
