/*
 * Describes a device by name, serial code, type, a numeric login type and further string fields,
 * with a getter and setter for each. toString serializes the whole object to JSON through Gson, so
 * its output uses the Java field names as keys and, by Gson's default, leaves out null fields.
 */
package com.alrolix.ytdriver.app.bean;

import com.google.gson.Gson;

public class DeviceBean {
    private String name;
    private String snCode;
    private String deviceType;
    /**
     * loginType is an int, so a bean that was never set reports 0 rather than null.
     */
    private int loginType;
    private String mname;
    private String mcode;
    private String model;
    private String en;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
