/*
 * A Serializable class with two public string fields. The fixed serialVersionUID keeps serialized
 * forms compatible as long as the fields stay the same.
 */
package com.alrolix.ytdriver.bean;

import java.io.Serializable;

/**
 * 位置坐标，经纬度按服务端给出的文本保存
 */
public class SwLocation implements Serializable {
    private static final long serialVersionUID = 1L;
    public String lat; //纬度
    public String lng; //经度
}
