/*
 * One driver task row with order counts, task code, org and tenant, stations, vehicle, driver,
 * departure and route. Every field is a string.
 */
package com.alrolix.ytdriver.ralvator.bean;

/**
 * 任务列表
 *
 */




public class CJPCDriverTaskBean {

    public String ordernum;
    public String orderpassengernum;
    public String taskcode;
    public String orgcode;
    public String orgname;
    public String tenantcode;
    public String startstationcode;
    public String startstationname;
    public String endstationcode;
    public String endstationname;
    /**
     * A string code, so compare it with equals, not ==.
     */
    public String taskstatus;             //  1:未开始, 2:进行中, 3:已结束

    public String passengernum;          //任务规划人数

    public String vehicleno;            //车牌
    public String vehicleselfcode;
    public String drivername;           //驾驶员
    public String driverphone;
    public String usecarmode;             //   车辆调用方式(SF:自好,WB:外调)
    public String usecarmodeval;
    /**
     * Stored as received; nothing here builds it from drivername and driverphone.
     */
    public String drivernamephone;        //驾驶员名称电话--拼装显示

    public String departdate;            //出发日期
    public String departtime;            //出发时间
    public String routename;

    public String taskstatusval;           // 状态值
    public String vehiclenoval;

    public String vehiclecode ;              //车辆id
    public String drivercode ;

    /**
     * Also a string, so any arithmetic needs parsing first.
     */
    public String seatnum;          //座位数量--计算显示

}
