/*
 * Groups three order lists, each starting empty, with one task info object that stays null until
 * set.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待指派列表结果
 *
 */



public class CJPCOrderListResult {

    public List<CJPCOrderListData> takeorderlist = new ArrayList<>();
    public List<CJPCOrderListData> scheduleorderlist = new ArrayList<>();
    public List<CJPCFinishOrderListData> taskorderlist = new ArrayList<>();
    public CJPCFinishOrderListData taskorderinfo;
}
