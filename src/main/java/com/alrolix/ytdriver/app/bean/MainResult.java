/*
 * Holds a response code, message and data string, plus the Success code constant.
 */
package com.alrolix.ytdriver.app.bean;

public class MainResult {
    public static final String Success = "0000";
    public String code;
    public String msg;
    public String data;
}
