/*
 * A Serializable schedule record. vehicleInfo joins schedule, departtime and routename with
 * tab-padded bars, for example "A", "08:00" and "R" give A, two tabs, a bar, two tabs, 08:00, and
 * so on.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;

public class ShuttleSchedule implements Serializable {
    public String orgcode;
    public String orgname;
    public String departtime;
    public String schedule;
    public String routecode;
    public String routename;

    public String vehicleInfo() {
        return schedule + "\t\t|\t\t" + departtime + "\t\t|\t\t" + routename;
    }
}
