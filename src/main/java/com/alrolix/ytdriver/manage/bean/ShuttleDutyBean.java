/*
 * Holds one shuttle duty: driver, vehicle, organization, passenger and package counts, duty state,
 * date and time, plus operation buttons. All counts are strings, so totals need parsing before any
 * arithmetic.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.common.bean.OperationButton;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班次管理 班次详情实体类
 */
public class ShuttleDutyBean implements Serializable {

    public String vehicleno;

    public String dutystatentext;
    public String drivercode;
    public String drivername;
    public String showpackorder;
    public String orgcode;
    public String vehiclecode;
    public String unpayordernum;
    public String driverphone;
    public String tenantcode;
    public String unfinishpassagernum;
    public String finishpassagernum;
    public String vehiclelocation;
    public String totalpassagernum;
    public String shuttlemainscheduleinfo;
    public String totalpacknum;
    public String vehicleseatnum;
    /**
     * Serializing with a non-empty buttonlist needs OperationButton to be Serializable; ArrayList
     * itself already is.
     */
    public ArrayList<OperationButton> buttonlist;
    public String finishpacknum;
    public String unfinishpacknum;
    public String shuttlepointname;
    public String shuttletype;
    public String orgname;
    public String dutycode;
    public String dutystate;
    public String dutytdate;
    public String dutyttime;
    /**
     * dutytype is an int and defaults to 0 when never set; TYPE_PICK and TYPE_SEND, declared
     * below, are the int constants 1 and 2.
     */
    public int dutytype;

    public static final int TYPE_PICK = 1;
    public static final int TYPE_SEND = 2;
}
