/*
 * Holds a vehicle type code, its name and a vehicle number as Strings.
 */
package com.alrolix.ytdriver.manage.bean;

public class VehiclelistBean {
    public String vehicletypecode;
    public String vehicletypename;
    public String vehicleno;
}
