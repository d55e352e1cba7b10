/*
 * Carries one vehicle's code, self code and plate together with one driver's code and name.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class CJPCDriverVehicleParams {

    public String vehiclecode;
    public String vehicleselfcode;
    public String vehicleno;
    public String drivercode;
    public String drivername;

}
