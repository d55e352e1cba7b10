/*
 * Wraps a vehicle list; vehiclelist is null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleVehicleListResult {
    public List<ShuttleVehicle> vehiclelist;
}
