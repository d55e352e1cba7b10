/*
 * Holds tenant, schedule, departure date and check-in codes, each starting as an empty string.
 * Each getter returns "" for any value that StringUtils.isValid rejects.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.app.util.StringUtils;

public class DeviceBean {

    public String tenantcode="";
    public String schedulecode= "";
    public String origindepartdate="";
    public String checkincode= "";

    /**
     * The getters leave the fields unchanged, so reading a field directly can still give a value
     * the getter would replace with "".
     */
    public String getCheckincode() {
        return (StringUtils.isValid(checkincode))?checkincode:"";
    }

    public String getOrigindepartdate() {
        return (StringUtils.isValid(origindepartdate))?origindepartdate:"";
    }

    public String getSchedulecode() {
        return (StringUtils.isValid(schedulecode))?schedulecode:"";
    }

    public String getTenantcode() {
        return (StringUtils.isValid(tenantcode))?tenantcode:"";
    }

}
