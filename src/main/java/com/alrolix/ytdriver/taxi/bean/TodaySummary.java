/*
 * Holds four summary values: three title/value string pairs and a DriverDepartureStatusVo of
 * string fields. All four are non-static inner classes, so each instance carries a reference to an
 * enclosing TodaySummary.
 */
package com.alrolix.ytdriver.taxi.bean;

public class TodaySummary {
	
	public Cashamount cashamount;
	public Departuretime departuretime;
	public DriverDepartureStatusVo driverDepartureStatusVo;
	public Ordercount ordercount;
	public class Cashamount {
        public String title;
        public String value;
    }
	public class Departuretime {
        public String title;
        public String value;
    }
	/**
	 * A distinct type from RunCarBean.DriverDepartureStatusVo, with more fields and, unlike that
	 * one, not static.
	 */
	public class DriverDepartureStatusVo {
        public String departurebuttonname;
        public String departurecode;
        public String departureresult;
        public String departurestatus;
        public String paymonthflag;
        public String paymonthstatus;
        public String paymonthtips;
        public String servicephone;
        public String vehicleno;

    }
	public class Ordercount {
        public String title;
        public String value;
    }

}
