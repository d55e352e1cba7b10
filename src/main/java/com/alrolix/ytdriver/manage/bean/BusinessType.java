/*
 * Pairs a business type code with its display name, and defines the known codes "1" to "7" as
 * constants, plus one constant meant for all types.
 */
package com.alrolix.ytdriver.manage.bean;

public class BusinessType {
    public static final String BUSINESS_TYPE_ALL = "";//全部
    public static final String BUSINESS_TYPE_BX = "1";//包线
    public static final String BUSINESS_TYPE_ZX = "2";//专线
    public static final String BUSINESS_TYPE_YC = "3";
    public static final String BUSINESS_TYPE_GJ = "4";
    public static final String BUSINESS_TYPE_BC = "5";//班车
    public static final String BUSINESS_TYPE_CJPC = "6";
    public static final String BUSINESS_TYPE_TQ = "7";//通勤
    public String businesstypeval;//名称
    public String businesstype;//类型

    /**
     * The constructor takes the code first and the name second, which is the reverse of the field
     * order, so swapping the arguments is easy to miss.
     */
    public BusinessType(String businesstype, String businesstypeval) {
        this.businesstypeval = businesstypeval;
        this.businesstype = businesstype;
    }

}
