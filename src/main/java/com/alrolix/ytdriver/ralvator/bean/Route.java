/*
 * A Serializable route record. vehicleInfo returns only routename, so the code and org fields
 * never appear in that text.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;

public class Route implements Serializable {
    public String routecode;
    public String routename;
    public String orgcode;
    public String orgname;

    public String vehicleInfo() {
        return routename;
    }
}
