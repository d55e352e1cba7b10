/*
 * Response holder with code, message, data and phone strings plus one OccupancyVehiclesBean.
 */
package com.alrolix.ytdriver.manage.bean;

public class VehiclenoResult  {
    public String code;
    public String data;
    public OccupancyVehiclesBean mOccupancyVehiclesBean;
    public String message;
    public String nopayphoneorders;
    public String phone;
}
