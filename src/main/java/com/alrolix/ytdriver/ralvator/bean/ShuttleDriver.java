/*
 * A Serializable driver record. getShuttleDriveInfo joins drivername and driverphone with two
 * tabs, and a missing part prints as the text "null".
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;

public class ShuttleDriver implements Serializable {
    public String drivercode;
    public String drivername;
    public String driverphone;
    public String enumber;

    public String getShuttleDriveInfo() {
        return drivername + "\t\t" + driverphone;
    }

}
