/*
 * Holds a ticket check response: a code, a message, and data with a voice prompt, a text prompt
 * and tickets of type CheckTicketListResult.TicketlistBean.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;
import java.util.List;

public class CheckTicketResult implements Serializable {

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String voiceprompt;
        public String textprompt;
        public List<CheckTicketListResult.TicketlistBean> ticketlist;
    }
}
