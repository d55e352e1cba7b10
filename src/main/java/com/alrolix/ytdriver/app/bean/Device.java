/*
 * Public-field record of a device id, client type and creation time string.
 */
package com.alrolix.ytdriver.app.bean;

public class Device {
	public String createtime;
	public String clienttype;
	public String deviceid;
}
