/*
 * Holds a station order list response: the date range choices, plus order rows that each carry
 * their own buttons, route, stations, departure, payment and status strings.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

/**
 * 车站订单列表 返回
 */
public class OrderListResult {
    public List<DateRangetypeListBean> daterangetypelist;

    public List<OrderlistBean> orderlist;


    /**
     * One date range choice: a type code and its display name.
     */
    public static class DateRangetypeListBean {
        public String rangetype;
        public String rangetypename;
    }

    /**
     * One order row; its buttons are OrderButton objects, which are Serializable.
     */
    public static class OrderlistBean {
        public List<OrderButton> buttonlist;
        public String ordercode;
        public String paystatusval;
        public String routename;
        public String startstationname;
        public String endstationname;
        public String startdepartdate;
        public String startdeparttime;
        public String paybarcode;
        public String ticketnum;
        public String needpayamount;
        public String status;
        public String startstationcode;
        public String createtime;

        public String scheduletype;

        /**
         * Separate date and time for the flow start head, held apart from startdepartdate and
         * startdeparttime.
         */
        public String flowstartheaddepartdate;
        public String flowstartheaddeparttime;
        public String endstationcode;
        public String statusval;
        /**
         * 剩余秒数
         */
        public String residueseconds;
    }


}
