package com.alrolix.ytdriver.common.bean;

import java.io.Serializable;

/**
 * 功能: 日期实体类
 */

public class CalendarFestivalInfoVo implements Serializable {
    public String nday; //阳历日期（yyyyMMdd）
    /**
     * yday is an int here but a String in MixCalendarBean.DaysBean.
     */
    public int yday; //阴历日期
    public int isweek; //是否星期 1是0否
    public int isfestival; //是否节日 1是0否
    public String festivaldate; //节日名称
    public String datestate;    //日期状态
}
