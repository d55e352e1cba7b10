/*
 * Public-field city record: province, cityname, citycode, initial, and the city_quanpin and
 * city_jianpin strings.
 */
package com.alrolix.ytdriver.user.bean;

public class OpenedCity {
    public String province;
    public String city_quanpin;
    public String city_jianpin;
    public String cityname;
    public String citycode;
    public String initial;

}
