/*
 * One driver message; read starts false and decides the grey styling in the list adapter, while
 * selltype "2" shows selltypename as a label.
 */
package com.alrolix.ytdriver.user.bean;

public class DriverMessage {

    public static final int MSG_TYPE_JO = 1; //就業消息
    public static final int MSG_TYPE_TR = 2; //推薦排班的消息

    public String createtime;
    public String code;
    public String mescontent;
    public String mestitle;
    public int mestype; //消息类型  1 就業巴士，2 推薦排班消息，其他
    public String selltype;
    public String selltypename;
    public boolean read = false;
}
