/*
 * Holds vehicles with their drivers plus a list of driver tasks, both starting empty.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆驾驶员列表结果
 *
 */




public class CJPCVehicleDriverListResult {

    public List<CJPCVehicleDriverBean> vehiclelist=new ArrayList<>();
    public List<CJPCDriverTaskBean> tasklist=new ArrayList<>();      //最近三天  无任务的车辆 渲染
}
