/*
 * Organization code and name, both defaulting to "" instead of null.
 */
package com.alrolix.ytdriver.handsale.bean;

public class OrgBean {

    public String orgcode="";
    public String orgname="";

}
