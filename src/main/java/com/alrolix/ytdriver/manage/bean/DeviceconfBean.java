/*
 * Holds device configuration items as a map from string key to string value; the map stays null
 * until it is set.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.Map;

/**
 * 设备配置项
 */

public class DeviceconfBean {

    public Map<String,String> deviceconf;//配置项目集合

}
