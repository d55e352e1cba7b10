/*
 * Three public string fields grouped into one result object, all null until assigned.
 */
package com.alrolix.ytdriver.handsale.bean;

public class CheckTicketBean {

    public String textprompt;
    public String checkintime;
    public String voiceprompt;

}
