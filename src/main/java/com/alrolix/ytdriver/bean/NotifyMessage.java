package com.alrolix.ytdriver.bean;

/**
 * 通告消息
 */
public class NotifyMessage
{
    /**
     * Unset fields stay null; sendtime is kept as text and never parsed here.
     */
    public String id; //主键
    public String sendtime; //发送时间
    public String content; //内容
}
