/*
 * Serializable container pairing two String fields with a list of TicketlistBean rows.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;
import java.util.List;

public class TicketDetailBean implements Serializable {
    public String ticketnum;
    public String showtab;
    public List<TicketlistBean> ticketlist;
}
