/*
 * Holds the duty code, the duty state and that state's text, all returned as plain strings.
 */
package com.alrolix.ytdriver.manage.bean;

public class DutyOperateResult {

    public String dutycode;
    public String dutystate;
    public String dutystatetext;

}
