/*
 * Pairs a repair organization id with its name; the constructor sets both.
 */
package com.alrolix.ytdriver.manage.bean;

public class RepairOrg {

    public String unitid;
    public String unitname;

    public RepairOrg(String unitid, String unitname) {
        this.unitid = unitid;
        this.unitname = unitname;
    }
}
