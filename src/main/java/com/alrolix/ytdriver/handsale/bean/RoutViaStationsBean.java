/*
 * Stations along a route, plus one station singled out by name and code.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.util.List;

public class RoutViaStationsBean {

    public String maxstation;
    public String maxstationcode;
    public List<Station> stationlist;


    /**
     * Inner class with the same fields as ScheduleStationsBean.
     */
    public class Station {

        public String stationname;
        public String stationcode;
        public String stationorder;
        public String arrivalstatus;
        public String arrivalstatusval;
    }
}
