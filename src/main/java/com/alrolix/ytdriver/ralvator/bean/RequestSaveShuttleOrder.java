/*
 * Groups the fields of a shuttle order save request as public Strings with no validation. Values
 * such as coordinate, ticketnum and remarkimgs are kept as plain text.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class RequestSaveShuttleOrder {
    public String orgcode;
    public String orgname;
    public String carrierorgcode;
    public String carrierorgname;
    public String contactername;
    public String contacterphone;
    public String ticketnum;
    public String departdate;
    public String departtime;
    public String coordinate;
    public String address;
    public String takeputflag;
    public String remarkimgs;

}
