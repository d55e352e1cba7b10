/*
 * Holds two strings, module and exponent, as plain public fields.
 */
package com.alrolix.ytdriver.user.bean;

public class RSABean {

    public String module;
    public String exponent;
}
