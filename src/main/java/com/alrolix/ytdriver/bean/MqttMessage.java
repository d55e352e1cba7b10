/*
 * Holds one message's text, title, business flag and expiry time, plus user, app push and device
 * token identifiers.
 */
package com.alrolix.ytdriver.bean;

public class MqttMessage
{
	public String content;		//消息文本内容
	public String title;
	public String custom;	//业务标识
	public String expiretime;	//过期时间点
	public String appflag;
	public String userid;
	public String apppushid;
	public String devicetoken;
}
