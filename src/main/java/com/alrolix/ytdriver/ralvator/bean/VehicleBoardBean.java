/*
 * Models a vehicle board for one date in three levels: a top level with date, week and vehicle
 * count, then per-organisation vehicle rows, each with its own list of TimescalelistBean entries.
 * Every level is reached only through getters and setters, and all scalar values are Strings. The
 * setters keep the caller's list reference and the getters hand back that same list, so changes to
 * a returned list change the bean.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class VehicleBoardBean {
    private String date;
    /**
     * This is text, and nothing here checks it against the size of orgvehiclelist.
     */
    private String vehiclecount;
    private String week;
    /**
     * Null until setOrgvehiclelist is called. getOrgvehiclelist returns it as is, including null.
     */
    private List<OrgvehiclelistBean> orgvehiclelist;

    public String getDate() {
        return date;
    }

    public String getVehiclecount() {
        return vehiclecount;
    }

    public String getWeek() {
        return week;
    }

    public List<OrgvehiclelistBean> getOrgvehiclelist() {
        return orgvehiclelist;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVehiclecount(String vehiclecount) {
        this.vehiclecount = vehiclecount;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setOrgvehiclelist(List<OrgvehiclelistBean> orgvehiclelist) {
        this.orgvehiclelist = orgvehiclelist;
    }

    /**
     * A static nested class, so it can be built without an outer VehicleBoardBean. It carries its
     * own date per row, separate from the outer date field.
     */
    public static class OrgvehiclelistBean {
        private String date;
        private String orgcode;
        private String orgname;
        /**
         * A String like the rest, so any arithmetic needs parsing first.
         */
        private String seatnum;
        private String tenantcode;
        private String vehicleno;
        private String vehicletypebrandcode;
        private String vehicletypebrandname;
        /**
         * Uses the same reference semantics as the outer list: the setter stores the caller's
         * list, and the getter returns it, null included.
         */
        private List<TimescalelistBean> timescalelist;

        public String getDate() {
            return date;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getSeatnum() {
            return seatnum;
        }

        public String getTenantcode() {
            return tenantcode;
        }

        public String getVehicleno() {
            return vehicleno;
        }

        public String getVehicletypebrandcode() {
            return vehicletypebrandcode;
        }

        public String getVehicletypebrandname() {
            return vehicletypebrandname;
        }

        public List<TimescalelistBean> getTimescalelist() {
            return timescalelist;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setSeatnum(String seatnum) {
            this.seatnum = seatnum;
        }

        public void setTenantcode(String tenantcode) {
            this.tenantcode = tenantcode;
        }

        public void setVehicleno(String vehicleno) {
            this.vehicleno = vehicleno;
        }

        public void setVehicletypebrandcode(String vehicletypebrandcode) {
            this.vehicletypebrandcode = vehicletypebrandcode;
        }

        public void setVehicletypebrandname(String vehicletypebrandname) {
            this.vehicletypebrandname = vehicletypebrandname;
        }

        public void setTimescalelist(List<TimescalelistBean> timescalelist) {
            this.timescalelist = timescalelist;
        }
    }
}
