/*
 * Carries two lists for a board: business entries with a name, a checked value and an org code,
 * and org entries with a code, a name and a tenant code. Each getter returns the stored list,
 * which is null until set, and each setter stores the given list itself, so changes made through
 * one reference show up in the bean.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class BoardORGBean {


    private List<BusinessBean> businessList;
    private List<OrglistBean> orglist;

    public List<BusinessBean> getBusinessList() {
        return businessList;
    }

    public List<OrglistBean> getOrglist() {
        return orglist;
    }

    public void setBusinessList(List<BusinessBean> businessList) {
        this.businessList = businessList;
    }

    public void setOrglist(List<OrglistBean> orglist) {
        this.orglist = orglist;
    }

    public static class BusinessBean {
        /**
         * busname : 包车业务
         * checked : 3
         * orgcode : 2
         */

        private String busname;
        /**
         * Boxed Integer, so a missing value stays null, and unboxing it into an int would throw
         * NullPointerException.
         */
        private Integer checked;
        private String orgcode;

        public String getBusname() {
            return busname;
        }

        public Integer getChecked() {
            return checked;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setBusname(String busname) {
            this.busname = busname;
        }

        public void setChecked(Integer checked) {
            this.checked = checked;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }
    }

    /**
     * Plain org record; nothing in this class links it to BusinessBean beyond both carrying an
     * orgcode.
     */
    public static class OrglistBean {

        private String orgcode;
        private String orgname;
        private String tenantcode;

        public String getOrgcode() {
            return orgcode;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getTenantcode() {
            return tenantcode;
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
    }
}
