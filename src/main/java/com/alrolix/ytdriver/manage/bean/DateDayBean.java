/*
 * Holds a default range of 90 days and a start day, computed through DateUtils.addDays on the
 * current date with -1.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.app.util.DateUtils;


public class DateDayBean {

    public int days = 90;//默认时间区间
    public String firstday = DateUtils.addDays(DateUtils.getCurrentDate(), -1);//默认时间开始时间
}
