/*
 * One shuttle order row. lnglat is a list of Strings rather than numbers, and it stays null unless
 * assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.ArrayList;

public class ShuttleOrderList {
    public String contactername;
    public String contacterphone;
    public String address;
    public String departtime;
    public ArrayList<String> lnglat;
    public String ordercode;
    public String ticketnum;
}
