/*
 * Wraps a route list; routelist stays null until something assigns it.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class RouteListResult {
    public List<Route> routelist;
}
