/*
 * Two public string fields, ordercode and pas, set directly without accessors.
 */
package com.alrolix.ytdriver.taxi.bean;

public class PayFeesParam {
    public String ordercode;
    public String pas;
}
