/*
 * Pairs a vehicle system code with its vehicle number; the constructor sets both fields.
 */
package com.alrolix.ytdriver.manage.bean;

public class RepairVehicle {

    public String vehiclesyscode;
    public String vehicleno;

    public RepairVehicle(String vehiclesyscode, String vehicleno) {
        this.vehiclesyscode = vehiclesyscode;
        this.vehicleno = vehicleno;
    }
}
