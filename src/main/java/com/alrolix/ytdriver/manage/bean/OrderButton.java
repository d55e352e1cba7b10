/*
 * A button given by code and name; it is Serializable, so serialized results can hold it.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;

/**
 *    （调改班、变更行程）切换车辆司机 获取待切换订单列表  按钮
 */
public class OrderButton implements Serializable {

    public String code;
    public String name;
}
