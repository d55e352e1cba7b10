/*
 * Holds a ticket list response: a code, a message and tickets, each with station, schedule,
 * passenger, card, seat and departure date and time fields.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;
import java.util.List;

public class CheckTicketListResult implements Serializable {

    public String code;
    public String msg;
    public List<TicketlistBean> data;

    /**
     * Serializable like the outer class, so the whole result, list included, can be serialized;
     * CheckTicketResult reuses this type for its ticket list.
     */
    public static class TicketlistBean implements Serializable {

        public String startstationcode;
        public String schedulecode;
        public String flowstartheaddepartdate;
        public String eticketno;
        public String tickettype;
        public String endstationname;
        public String startstationname;
        public String paperticketno;
        public String cardtypeval;
        public String passengername;
        public String passengerphone;
        public String cardtype;
        public String flowstartheaddeparttime;
        public String startdeparttime;
        public String cardno;
        public String seatno;
        public String endstationcode;
        public String startdepartdate;
        public String tickettypename;

    }
}
