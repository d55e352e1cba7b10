/*
 * Pairs a vehicle's identity with a nested ShuttleVehicleMarkerInfo location, which is null until
 * assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class ShuttleVehicleLocation {
    public String vehiclecode;
    public String vehicleno;
    public String phone;
    public String phonesn;
    public ShuttleVehicleMarkerInfo location;
}
