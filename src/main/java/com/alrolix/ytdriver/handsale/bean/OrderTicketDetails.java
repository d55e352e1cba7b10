/*
 * Order totals and a per-ticket list. Amounts and counts are stored as strings.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.util.List;

public class OrderTicketDetails {

    public String totalamount;
    public String wechat;
    public String totalticket;
    public String alipay;
    public List<Ticketlist> ticketlist;


    /**
     * Inner class, so creating one in Java needs an enclosing OrderTicketDetails.
     */
    public class Ticketlist {

        public String checkstatus;
        public String seatno;
        public String tickettypename;
        public String eticketno;
        public String endstationname;
        public String seattypename;
        public String schedulecode;
        public String withkidsnum;
        public String origindeparttime;
        public String startstationname;
        public String ticketstatus;
        public String insurestatus;
        public String realpayamount;
        public String selltime;
        public String passengername;
    }
}
