/*
 * Serializable result with a success flag, message, isactive, paracode and lottery fields, all
 * reached through getters and setters.
 */
package com.alrolix.ytdriver.user.bean;

import java.io.Serializable;

public class JihuoResult implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private boolean success;
	private String message;
	private String isactive;
	private String paracode;
	//是否有中獎
	private String islottery="0";

	private String lotterymessage;
	
	
	
	public String getIsactive() {
		return isactive;
	}
	public String getIslottery() {
		return islottery;
	}
	public String getLotterymessage() {
		return lotterymessage;
	}
	public String getMessage() {
		return message;
	}
	public String getParacode() {
		return paracode;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setIsactive(String isactive) {
		this.isactive = isactive;
	}
	public void setIslottery(String islottery) {
		this.islottery = islottery;
	}
	public void setLotterymessage(String lotterymessage) {
		this.lotterymessage = lotterymessage;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setParacode(String paracode) {
		this.paracode = paracode;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
}
