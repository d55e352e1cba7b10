/*
 * Holds the departure and destination names of one history entry.
 */
package com.alrolix.ytdriver.common.bean;

/**
 * 历史记录
 */
public class HistoryData {
    public String departurename;
    public String destinationname;
}
