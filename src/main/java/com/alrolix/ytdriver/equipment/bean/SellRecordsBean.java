/*
 * Holds a sales-record reply: the total ticket count as text plus the individual tickets.
 */
package com.alrolix.ytdriver.equipment.bean;

import java.util.List;

public class SellRecordsBean {
    public String totalnum;
    public List<TicketBean>ticketlist;

    /**
     * This inner class is not static, so creating one needs an enclosing SellRecordsBean.
     */
    public class TicketBean{
        public String endstationname;
        public int isscan;
        public int serialnumber;
        public String startstationname;
        public String ticketprice;
        public String tickettime;
    }
}
