/*
 * Adds a local selection flag and two integer states to the fields inherited from
 * OrderDetailChange.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 *    （调改班、变更行程）切换车辆司机 临时结构体
 */
public class OrderDetailChangeCatch extends OrderDetailChange{

    public boolean selected;
    public int state;
    public int orderState ;
}
