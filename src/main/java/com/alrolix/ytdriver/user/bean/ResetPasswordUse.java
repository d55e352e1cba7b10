/*
 * Holds password-reset state: phone number, user id, active flag and a timeout.
 */
package com.alrolix.ytdriver.user.bean;

/**
 * 程序描述：登陆使用重置密码的功能
 *
 */

public class ResetPasswordUse {

	private String phoneNum;
	private int timeout;
	private String userId;
	private boolean isActive;

	public boolean isActive() {
		return isActive;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	/**
	 * Falls back to 180 whenever the stored value is zero or negative, including the default 0
	 * when never set; e.g. 60 returns 60, while -5 returns 180.
	 */
	public int getTimeout() {
		return timeout <= 0 ? 180 : timeout;
	}

	public String getUserId() {
		return userId;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
