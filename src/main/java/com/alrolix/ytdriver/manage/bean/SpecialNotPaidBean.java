/*
 * Three public String fields (phone orders, tips and a code) with no logic.
 */
package com.alrolix.ytdriver.manage.bean;

public class SpecialNotPaidBean {

    public String nopayphoneorders;
    public String tips;
    public String code;

}
