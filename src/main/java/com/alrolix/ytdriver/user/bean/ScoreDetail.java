/*
 * One score change entry with reason, state, time and score as strings, set by the constructor and
 * changeable through setters.
 */
package com.alrolix.ytdriver.user.bean;

/**
 * 程序描述：積分明細
 * 
 */
public class ScoreDetail {

	/**
	 * State values meant for currentState; the constructor and setter accept any string and never
	 * check against these.
	 */
	public static final String STATE_COMPLETED = "COMPLETED";
	public static final String STATE_PROCESSING = "PROCESSING";
	public static final String STATE_DEFAULT = "DEFAULT";

	/**
	 * Arguments map in order to reason, currentState, changetime and changescore.
	 */
	public ScoreDetail(String pReason, String pState,
			String pTime, String pScore) {
		this.reason = pReason;
		this.currentState = pState;
		this.changetime = pTime;
		this.changescore = pScore;
	}

	private String reason;
	private String currentState;
	private String changetime;
	private String changescore;

	public String getChangescore() {
		return this.changescore;
	}

	public String getChangetime() {
		return this.changetime;
	}

	public String getCurrentState() {
		return this.currentState;
	}

	public String getReason() {
		return this.reason;
	}

	public void setChangescore(String pScore) {
		this.changescore = pScore;
	}

	public void setChangetime(String pTime) {
		this.changetime = pTime;
	}

	public void setCurrentState(String pState) {
		this.currentState = pState;
	}

	public void setReason(String pReason) {
		this.reason = pReason;
	}

}
