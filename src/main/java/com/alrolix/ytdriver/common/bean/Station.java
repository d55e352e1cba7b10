/*
 * Holds one station's display name and its code.
 */
package com.alrolix.ytdriver.common.bean;

/**
 * 站点
 */
public class Station {
    public String stationname;
    public String stationcode;
}
