/*
 * Holds the calendar pages passed to CalendarRequester callbacks, with totals of ticket dates
 * overall, before today and after today.
 */
package com.alrolix.ytdriver.common.bean;

import java.util.List;

public class MixCalendarData {
    public List<MixCalendarBean> result;  //当前页日历数据
    public int daycount;                           //有票日期总数
    public int todaybeforedaycount;           //当日之前的有票日期总数
    public int todaylaterdaycount;            //当日之后的有票日期总数（从当天起）
}
