/*
 * Public-field driver record: code, name, phone, maintenantname, idcardno, and the isapprove and
 * isdefaultpassword flags as strings.
 */
package com.alrolix.ytdriver.user.bean;

/**
 * 程序描述：登陆信息
 *
 */
public class DriverInfo {

    public String drivercode;
    public String drivername;
    public String driverphone;
    public String maintenantname;
    public String idcardno;
    public String isapprove;
    public String isdefaultpassword;
}
