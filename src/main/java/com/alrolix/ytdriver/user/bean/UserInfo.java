package com.alrolix.ytdriver.user.bean;

import java.io.Serializable;

/**
 * 程序描述：登陆信息
 *
 * shuttletype : 巴士类型(1 来回巴 2 单趟)
 * uploadinterval : 上传坐标间隔(秒)
 */
public class UserInfo implements Serializable {

    public String drivercode;
    public String drivername;
    public String driverphone;
    public String maintenantname;
    public String idcardno;
    /**
     * Flags are the strings "0" or "1" and must be compared as text.
     */
    public String isapprove; //是否已审核 0 未审核，1 已审核
    public String isdefaultpassword;  //是否是默认密码 0(否) ，1（是）
    public String shuttletype;
    /**
     * uploadinterval is a string in seconds. Parse it before scheduling uploads.
     */
    public String uploadinterval;
    public String maintenantcode;
    public String drivertoken; //司机的token

    public String resetpwdclienttoken;
    public String isneedapprove;
}
