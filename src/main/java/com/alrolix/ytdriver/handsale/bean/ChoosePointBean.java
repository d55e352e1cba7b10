/*
 * Describes one schedule as a three-level tree: schedule fields, a list of via stations, and under
 * each station a list of end stations with segment, ticket count, price and selection strings.
 * Every value, including counts, prices and flags, is stored as a String, so callers must parse
 * it.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.util.List;

public class ChoosePointBean {

    public String orgcode;
    public String orgname;
    public String departdate;
    public String routecode;
    public String routename;
    public String schedulecode;
    public String vehicletypecode;
    public String vehicletypename;
    public String tenantcode;
    public String departtimeval;
    public String runtimeval;
    public String interval;
    public String seatnumval;
    public List<Routevias> routevias;


    /**
     * Non-static inner class: creating one in Java needs an enclosing ChoosePointBean (outer.new
     * Routevias()), and each instance keeps a hidden reference to that outer object.
     */
    public class Routevias {

        public String citycode;
        public String cityname;
        public String origin;
        public String stationtype;
        public String stationtypeval;
        public String stationorder;
        public String stationname;
        public String stationcode;
        public String description;
        public String isdepart;
        public String isdefaultstart;
        public String isselect;
        public String departtimeval;
        public String departdate;
        public String isdefauleend;

        public List<Endstations> endstations;


        /**
         * Also an inner class, so each instance needs an enclosing Routevias to be created.
         */
        public class Endstations {

            public String stationcode;
            public String stationname;
            public String segmentid;
            public String ticketcount;
            public String lineprice;
            public String isselect;

        }


    }
}
