/*
 * Holds one schedule task for the driver center: schedule, start and end stations, times, ticket
 * counts, status and the action buttons offered for it. Counts, dates and flags are kept as
 * Strings exactly as received, with no parsing here.
 */
package cn.alrolix.driver.bus.bean;

import java.io.Serializable;
import java.util.List;

//驾驶员中心的单个班次任务
public class DriverTaskBean implements Serializable {
    /**
     * Must also be Serializable, because buttonlist is serialised along with the task.
     */
    public static class ActionButton implements  Serializable{
        public  String buttoncode;//动作编码
        public  String buttonname;//动作名称
    }
    public String schedulecode;   //班次编号
    public String scheduleplanid; //班次计划编号
    public String halfwaycount; //中途站数量
    public String departdate;   //发车日期
    public String departtime;    //发车时间
    public String checkednum;    //验票张数
    public String residualnum;   //余票
    public String sellednum;      //已售张数
    public String startstationcode;     //起始站编号
    public String startstationname;     //起始站站名
    public String endstationcode;       //终点站编号
    public String endstationname;       //终点站站名
    public String vehicleno;
    public String starttime;
    public String endtime;
    public String islineschedule;           //是否是流水班
    public String islineschedulename;//是否是流水班名称
    public String schedulestatus;//班次状态
    public String schedulestatusname;//班次状态名称
    public String vehiclereportid;//车辆出车申请标识
    public List<DriverTaskBean.ActionButton> buttonlist;
    /**
     * UI selection flag, false by default; it is a boxed Boolean, so it can also be set to null.
     */
    public Boolean checked=false;

}
