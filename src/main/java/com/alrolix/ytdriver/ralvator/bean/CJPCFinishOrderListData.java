/*
 * One task row with departure, stations, route, vehicle, driver and counts, plus its operation
 * buttons and the orders that belong to it.
 */
package com.alrolix.ytdriver.ralvator.bean;

import com.alrolix.ytdriver.common.bean.OperationButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 待指派列表Data
 *
 */


public class CJPCFinishOrderListData {

    public String headdeparttime;          //出发时间(前段时间yyyy-MM-dd HH:mm)
    public String departdate;            //出发日期  (日期格式)
    public String orgcode;             //所属部门
    public String startstationname;
    public String endstationname;
    public String startstationcode;
    public String endstationcode;

    public String routename;

    public String usecarmode;
    public String usecarmodeval;


    public String taskstatus;              //任务状态(1:未开始,2:进行中,3:已结束,4:已取消)--12状态  0:待指定, 10:已指定(待乘车)

    public String taskstatusval;

    public String vehiclecode;
    public String vehicleno;

    public String drivercode;
    public String drivername;
    public String driverphone;

    public String ordernum;
    public String passengernum;

    public String code;     //id
    public String orgname;

    /**
     * Both lists start empty, so readers can iterate without a null check unless null is assigned
     * later.
     */
    public List<OperationButton> buttonlist = new ArrayList<>(); //操作按钮列表
    public List<CJPCOrderListData> orderlist = new ArrayList<>(); //订单列表

    //辅助
    public Boolean isShowSelectBox = false;
}
