/*
 * Online and total counts and the coordinate arrive as Strings, alongside a list of per-vehicle
 * location entries.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleVehicleLocationResult {
    public String onlinevehiclnum;
    public String totalvehiclnum;
    public String coordinate;
    public List<ShuttleVehicleLocation> vehiclelocationlist;
}
