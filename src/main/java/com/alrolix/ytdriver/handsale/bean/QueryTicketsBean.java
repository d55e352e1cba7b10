/*
 * Holds a list of not-yet-checked tickets, each with passenger, seat, route and check status
 * strings.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.util.List;

public class QueryTicketsBean {

    public List<Nocheckedtickets> nocheckedtickets;


    /**
     * Inner class, so each instance needs an enclosing QueryTicketsBean.
     */
    public class Nocheckedtickets {

        public String cardno;
        public String routename;
        public String tickettypename;
        public String runtime;
        public String schedulecode;
        public String checkstatus;
        public String endstationname;
        public String tenantcode;
        public String seatno;
        //issameschedule:1允许检票
        public String issameschedule;
        public String checktime;
        public String departdate;
        public String checkstatuscode;
        public String departtime;
        public String passengername;
        public String startstationname;
    }
}
