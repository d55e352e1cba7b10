/*
 * Holds two coordinate strings: one for the contact person and one general coordinate.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 * 应急定位返回 坐标点
 */
public class GetOrderCoordinatesResult {

    public String contactercoordinate;
    public String coordinate;

}
