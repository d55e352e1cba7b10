/*
 * Describes one package: sender and receiver name, phone and address, transit status, memo and
 * pending pickup. Several fields come in plain and val pairs, such as receivername and
 * receivernameval.
 */
package com.alrolix.ytdriver.manage.bean;

/**
 * 包裹详情
 */
public class PackageInfoBean {

    public String waittakepackorder;
    public String memo;
    public String postviastatusval;
    public String ordercode;
    public String postviastatus;
    public String receivername;
    public String packageinfoval;
    public String senderphone;
    public String sendername;
    public String receiverphoneval;
    public String sendernameval;
    public String receiverphone;
    public String senderphoneval;
    public String receivernameval;
    public String sendaddress;
    public String receiveaddress;
}
