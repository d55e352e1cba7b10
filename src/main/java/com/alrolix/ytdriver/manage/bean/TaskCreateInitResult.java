/*
 * Carries a driver record, a bound vehicle record and a scene code as public fields.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.ralvator.bean.CJPCDriverBean;
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleBean;

public class TaskCreateInitResult {
    public CJPCDriverBean driverinfo;
    public CJPCVehicleBean bindvehicleinfo;
    public String scenecode;
}
