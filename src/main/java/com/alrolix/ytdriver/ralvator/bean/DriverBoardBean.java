/*
 * Holds a driver board for one day: the date, week text and driver count as strings, and a list of
 * org driver entries. Each entry carries an org, a tenant, the driver's code, name and phone, an
 * enumber value and a list of TimescalelistBean items. Getters return the stored references and
 * setters replace them without copying or checks. A list obtained from a getter is therefore the
 * same list the bean holds, and changes to it show up in the bean.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class DriverBoardBean {


    private String date;
    /**
     * Kept as a string and not derived from orgdriverlist, so it can differ from that list's size.
     */
    private String drivercount;
    /**
     * Null until setOrgdriverlist runs; nothing here starts it empty.
     */
    private List<OrgdriverlistBean> orgdriverlist;
    private String week;

    public String getDate() {
        return date;
    }

    public String getDrivercount() {
        return drivercount;
    }

    public List<OrgdriverlistBean> getOrgdriverlist() {
        return orgdriverlist;
    }

    public String getWeek() {
        return week;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDrivercount(String drivercount) {
        this.drivercount = drivercount;
    }

    public void setOrgdriverlist(List<OrgdriverlistBean> orgdriverlist) {
        this.orgdriverlist = orgdriverlist;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * A static nested class, so instances can be created without an enclosing DriverBoardBean.
     */
    public static class OrgdriverlistBean {

        private String enumber;
        private String orgcode;
        private String orgname;
        private String tenantcode;
        private String tenantdrivercode;
        private String tenantdrivername;
        private String tenantdriverphone;
        /**
         * Null until setTimescalelist runs, so readers must check it before iterating.
         */
        private List<TimescalelistBean> timescalelist;

        public String getEnumber() {
            return enumber;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getTenantcode() {
            return tenantcode;
        }

        public String getTenantdrivercode() {
            return tenantdrivercode;
        }

        public String getTenantdrivername() {
            return tenantdrivername;
        }

        public String getTenantdriverphone() {
            return tenantdriverphone;
        }

        public List<TimescalelistBean> getTimescalelist() {
            return timescalelist;
        }

        public void setEnumber(String enumber) {
            this.enumber = enumber;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setTenantcode(String tenantcode) {
            this.tenantcode = tenantcode;
        }

        public void setTenantdrivercode(String tenantdrivercode) {
            this.tenantdrivercode = tenantdrivercode;
        }

        public void setTenantdrivername(String tenantdrivername) {
            this.tenantdrivername = tenantdrivername;
        }

        public void setTenantdriverphone(String tenantdriverphone) {
            this.tenantdriverphone = tenantdriverphone;
        }

        public void setTimescalelist(List<TimescalelistBean> timescalelist) {
            this.timescalelist = timescalelist;
        }


    }
}
