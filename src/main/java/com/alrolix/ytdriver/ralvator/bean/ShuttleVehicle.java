/*
 * A Serializable vehicle record. getVehicleInfo builds a display label from the plate number and,
 * when present, the self code.
 */
package com.alrolix.ytdriver.ralvator.bean;

import com.alrolix.ytdriver.app.util.StringUtils;

import java.io.Serializable;

public class ShuttleVehicle implements Serializable {
    public String vehiclecode;
    public String vehicleno;
    public String selfcode;
    public String seatnum;
    public String drivercode;
    public String drivername;

    public String getVehicleInfo() {
        // The self code is appended after a tab, a bar and a tab only when StringUtils.isValid
        // accepts selfcode. Otherwise the label is vehicleno alone.
        if (StringUtils.isValid(selfcode)) {
            return vehicleno + "\t|\t" + selfcode;
        } else {
            return vehicleno;
        }
    }
}
