/*
 * Pairs a repair data source code with its display text; the constructor sets both fields.
 */
package com.alrolix.ytdriver.manage.bean;

public class RepairType {

    public String datasource;
    public String datasourceval;

    public RepairType(String datasource, String datasourceval) {
        this.datasource = datasource;
        this.datasourceval = datasourceval;
    }
}
