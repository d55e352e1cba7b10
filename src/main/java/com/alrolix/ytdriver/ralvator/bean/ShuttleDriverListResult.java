/*
 * Wraps a driver list; driverlist is null until it is assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleDriverListResult {
    public List<ShuttleDriver> driverlist;
}
