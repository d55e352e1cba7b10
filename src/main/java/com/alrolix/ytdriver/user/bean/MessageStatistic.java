/*
 * Per-type message summary: type, code, title, content, time and an unread count.
 */
package com.alrolix.ytdriver.user.bean;

public class MessageStatistic {

    public  int mestype; //消息类型
    public String mescode; //消息编号
    public String mestitle;
    public String mescontent;
    public String createtime;
    public int count; //未读数量
}
