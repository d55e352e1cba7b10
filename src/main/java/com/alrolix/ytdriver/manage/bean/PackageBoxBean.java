/*
 * Holds one box package's code and name, its unit price both raw and as text, and its volume text.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 * 包装盒套餐
 */
public class PackageBoxBean {

    public String packagecode;
    public String packagename;
    public String unitpricetext;
    public String unitprice;
    public String volumetext;
}
