/*
 * Holds one order as strings: start and end address and coordinate, contact name and phone, valid
 * ticket count and a selection flag.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 *    （调改班、变更行程）切换车辆司机 获取待切换订单列表
 */
public class OrderDetailChange {

    public String endcoordinate;
    /**
     * isselect is a string flag; OrderDetailChangeCatch adds a separate boolean selected beside
     * it.
     */
    public String isselect;
    public String endaddress;
    public String startaddress;
    public String contactername;
    public String ordercode;
    public String startcoordinate;
    public String validticketnum;
    public String contacterphone;

}
