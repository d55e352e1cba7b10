/*
 * Vehicle record with a code, a self code, a plate, a brand and a seat count.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;

/**
 * 车辆bean
 *
 */



public class CJPCVehicleBean implements Serializable {

    public String vehiclecode;
    public String vehicleselfcode;
    public String vehicleno;
    public String vehicletypebrandname;

    public String seatnum;            //座位数量--计算显示

    public String vehiclenoval;

    /**
     * Joins plate and self code with tab, pipe, tab, e.g. X1 and 7 give X1\t|\t7.
     */
    public String getVehicleInfo() {
        return vehicleno + "\t|\t" + vehicleselfcode;
    }

}
