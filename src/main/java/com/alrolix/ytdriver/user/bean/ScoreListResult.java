/*
 * Score query result with success, message, current score and score type strings plus a list of
 * score details.
 */
package com.alrolix.ytdriver.user.bean;

import java.util.List;

/**
 * 程序描述：積分返回的對象
 *
 */
public class ScoreListResult {

	private String success;
	private String message;
	private String currentscore;
	private String scoretype;
	private List<ScoreDetail> userscoredetails;

	public String getCurrentscore() {
		return this.currentscore;
	}

	public String getMessage() {
		return this.message;
	}

	/**
	 * The accessors are named ScoreDetail while the field is userscoredetails; the list is
	 * returned and stored as is, without copying.
	 */
	public List<ScoreDetail> getScoreDetail() {
		return this.userscoredetails;
	}

	public String getScoretype() {
		return this.scoretype;
	}

	public String getSuccess() {
		return this.success;
	}

	public void setCurrentscore(String pCurrentscore) {
		this.currentscore = pCurrentscore;
	}

	public void setMessage(String pMessage) {
		this.message = pMessage;
	}

	public void setScoreDetail(List<ScoreDetail> pDetail) {
		this.userscoredetails = pDetail;
	}

	public void setScoretype(String pScoretype) {
		this.scoretype = pScoretype;
	}

	public void setSuccess(String pSuccess) {
		this.success = pSuccess;
	}

}
