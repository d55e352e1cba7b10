/*
 * Holds a schedule's check-in code, schedule code and departure date, along with its station list.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

/**
 * 获取班次车站
 */
public class SellchckstationGetResult {

    public String checkincode;
    public String schedulecode;
    public String origindepartdate;
    public List<StationlistBean> stationlist;

}
