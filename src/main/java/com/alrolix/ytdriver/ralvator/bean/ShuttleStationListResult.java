/*
 * Wraps a station list; stationlist is null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleStationListResult {
    public List<Station> stationlist;
}
