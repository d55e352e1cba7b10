package com.alrolix.ytdriver.app.bean;

/**
 * Public fields with no accessors. Each field stays null until assigned.
 */
public class AgreementMessage {

	/**
	 * code : xxxx title : xxxxxx type : xxx content : xxxxxxxxxxxxxxx
	 */

	public String code;
	public String title;
	public String type;
	public String content;

}
