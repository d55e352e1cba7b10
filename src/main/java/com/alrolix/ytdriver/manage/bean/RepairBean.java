/*
 * Holds one repair record as strings, including its fees, state, data source and vehicle.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 * 报修实体类
 */
public class RepairBean {

    public String unitname;
    public String createtime;
    public String isedit;
    public String isdelete;
    public String state;
    public String stateval;
    public String repairpagerno;
    public String totalpartsfee;
    public String vehiclesyscode;
    public String datasourceval;
    public String totalfee;
    public String repairmemo;
    public String unitid;
    public String datasource;
    public String vehicleno;
    public String totalworktimefee;
    public String tenantcode;

    /**
     * True only when datasource equals the string "1"; null, "01" or " 1" give false, because
     * equals is called on the constant and not on the field.
     */
    public boolean isBao() {
        return String.valueOf(1).equals(datasource) ;
    }
}
