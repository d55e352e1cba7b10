/*
 * Holds only a list of BookOrder entries, which stays null until assigned.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

/**
 * 班次管理-班次预约（订单详情） 接口
 */
public class ShuttleBookOrderDetailResult {

    public List<BookOrder> bookorderlist;

}
