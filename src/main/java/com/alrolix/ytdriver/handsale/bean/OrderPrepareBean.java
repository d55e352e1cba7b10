/*
 * Describes the options for one order before it is placed: route, stations, times, price map, and
 * lists of ticket types, seat types and insurance products. All values are strings apart from the
 * map and the lists. The three nested types are inner (non-static) Serializable classes, so each
 * instance is tied to an OrderPrepareBean.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OrderPrepareBean implements Serializable {

    public String routecode;
    public String recommendpolicyid;
    public String startstationname;
    public String departdate;
    public String departtimeval;
    public String reachcityname;
    public String departcitycode;
    public String departcityname;
    public String interval;
    public String schedulecode;
    public String endstationcode;
    public String endstationname;
    public String runtimeval;
    public String totalseatnum;
    public String orgname;
    public String explanationurl;
    public String startstationcode;
    public String orgcode;
    public String surpluswithkidticket;
    public String mustbuyinsur;
    public String isrealnamesystem;
    /**
     * Serializing this object works only if the Map instance assigned here is itself serializable,
     * because the declared type is the Map interface.
     */
    public Map<String, String> pricemap;
    public String routename;
    public String withkids;
    public String week;
    public String reachcitycode;
    public String pendingordercode;
    public String scheduletype;


    public List<Tickettypes> tickettypes;
    public List<Seattypes> seattypes;
    public List<InsuranceInfos> insuranceInfos;


    /**
     * Inner class: serializing one of these also writes the OrderPrepareBean it belongs to,
     * through its hidden outer reference.
     */
    public class InsuranceInfos implements Serializable {

        public String dieinsureamountval;
        public String varcode;
        public String dieinsureamount;
        public String insuretype;
        public String specialcertinsurance;
        public String premium;
        public String medicalinsureamountval;
        public String varname;
        public String specialcertinsuranceval;
        public String medicalinsureamount;
        public String id;
        public String insurecompanyname;
        public String productcode;
        public String explanation;
        public String insurecompanycode;

    }

    /**
     * Inner class like InsuranceInfos. PassengerBeanWrap holds one of these and a Seattypes, so
     * serializing a wrap pulls in their enclosing OrderPrepareBean as well.
     */
    public class Tickettypes  implements Serializable {

        public String isdefaultselect;
        public String tickettype;
        public String isactive;
        public String tickettypename;
    }

    public class Seattypes  implements Serializable {

        public String isdefaultselect;
        public String seattype;
        public String seattypename;
        public String seatnum;
    }

}
