/*
 * Pairs a termination reason code with its reason text, with no behaviour.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class TerminAtionBean {
    public String terminationreasoncode;
    public String terminationreason;
}
