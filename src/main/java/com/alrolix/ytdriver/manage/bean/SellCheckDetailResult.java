/*
 * Groups three TicketDetailBean sections with schedule, check-in, tenant and departure identifiers
 * and a button list. Because it is Serializable, serializing it with a non-null section needs
 * TicketDetailBean to be Serializable; OrderButton already is.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;
import java.util.List;

public class SellCheckDetailResult implements Serializable {

    public TicketDetailBean check;
    public String tenantcode;
    public TicketDetailBean nocheck;
    public String origindepartdate;
    public TicketDetailBean sell;
    public List<OrderButton> buttonlist;
    public String schedulecode;
    public String checkincode;

}
