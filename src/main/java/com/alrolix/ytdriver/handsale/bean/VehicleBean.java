/*
 * Vehicle number with its organization and tenant, all strings that stay null until assigned.
 */
package com.alrolix.ytdriver.handsale.bean;

public class VehicleBean {

    public String orgcode;
    public String orgname;
    public String vehicleno;
    public String tenantcode;
}
