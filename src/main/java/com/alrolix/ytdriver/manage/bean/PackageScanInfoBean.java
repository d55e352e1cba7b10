/*
 * Holds the current package's details, the loaded, waiting and total counts, a text message, a
 * voice message and a flag for whether package info is present.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 * 包裹扫描
 * 返回
 */
public class PackageScanInfoBean {

    public PackageInfoBean currentpackinfo;
    public String curfinishloadnum;
    public String voicemessage;
    public String message;
    public String totalloadnum;
    public String waitloadnum;
    public String haspackinfo;


}
