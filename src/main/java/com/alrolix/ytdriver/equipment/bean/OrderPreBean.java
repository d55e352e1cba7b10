/*
 * Plain data holder for one schedule's pre-order details, with public fields that are filled and
 * read directly. Scalar fields are all strings, including price and departure time, so callers
 * parse them as needed. segmentprice maps string keys to lists of prices by seat type and ticket
 * type. preorderinfoforclouddevice carries one start and end station pair with its price. viadata
 * lists the stops along the route, each with its counts and buttons.
 */
package com.alrolix.ytdriver.equipment.bean;

import java.util.List;
import java.util.Map;

public class OrderPreBean {

    public String schedulecode;//#班次编号
    public String tenantcode;//#租户号
    public String routecode;//#线路编号
    public String routename;//#线路名称
    public String vehicleno;//#车牌号
    public String departtime;//#发班时间
    public String vehicletypebrandcode;//#车辆车型编号
    public String endstationname;//#目的地名称
    public String drivername;//#驾驶员姓名
    public String drivernum;
    public String origindepartdate;
    public String checkincode;
    public String startstationname;
    public String price;
    public String priceruleval;
    /**
     * Each map value wraps a list of price entries, one per seat type and ticket type pair.
     */
    public Map<String, SegmentpriceBean> segmentprice;
    public LastInfo preorderinfoforclouddevice;
    public List<ViadataBean> viadata;
    public String scancodemode;
    public String scheduletype;


    public static class SegmentpriceBean {
        public List<PriceseattypelistBean> priceseattypelist;
    }

    public static class PriceseattypelistBean {
        public String price;
        public String seattype;
        public String tickettype;
    }

    public static class LastInfo {
        public String endstationcode;
        public String price;
        public String seattype;
        public String startstationcode;
        public String tickettype;
    }

    /**
     * stationorder is a string, so sorting stops by it as text puts "10" before "2".
     */
    public static class ViadataBean {
        public String arrivalstatus;
        public String arrivaltime;
        public List<ButtonBean> buttonlist;
        public String checknum;
        public String sellnum;
        /**
         * The show fields are separate strings from checknum and sellnum, so display text can
         * differ from the raw counts.
         */
        public String showchecknum;
        public String showsellnum;
        public String stationcode;
        public String stationname;
        public String stationorder;
    }

    public static class ButtonBean {
        public String code;
        public String name;
    }
}
