/*
 * Combines a seat type and a ticket type from OrderPrepareBean with one PassengerBean. Serializing
 * a wrap also serializes the OrderPrepareBean instances that those inner objects belong to.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.io.Serializable;

public class PassengerBeanWrap implements Serializable {
    /**
     * Defaults to "1", while PassengerBean.withkidsnum defaults to "0".
     */
    public String iswithkid = "1";

    public OrderPrepareBean.Seattypes seattypes;
    public OrderPrepareBean.Tickettypes tickettypes;
    public PassengerBean passengerInnerBean;
    public String numberbus;


    /**
     * Static nested class, so it can be created and serialized without a wrap. OrderPayBean keeps
     * a list of these directly.
     */
    public static class PassengerBean implements Serializable {
        public String seattype = "";
        public String tickettype;
        public String ticketprice = "";
        public String passengername = "";
        public String passengerphone = "";
        public String cardtype = "";
        public String cardno = "";
        public String withkidsnum = "0";
        /**
         * 保险
         */

        public int isbuyinsure = 0;
        //保险code
        public String insureid = "";
        //保险费用
        public String premium = "";


    }

}
