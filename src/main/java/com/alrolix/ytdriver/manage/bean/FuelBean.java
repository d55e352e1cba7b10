/*
 * Holds one fuel fill record for a vehicle, entirely as strings, including the fee, the fuel kind
 * code and name, the state, and the edit and delete flags.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 * 燃料信息
 */
public class FuelBean {

    public String createtime;
    public String isedit;
    public String filldate;
    public String isdelte;
    public String fillnumber;
    public String state;
    public String code;
    public String fueldescribe;
    public String vehiclesyscode;
    public String statename;
    /**
     * totalfee is text, so any arithmetic must parse it first.
     */
    public String totalfee;
    public String fuelkindcode;
    public String vehicleno;
    public String tenantcode;
    public String fuelkindname;


}
