/*
 * Result that splits orders into hascomentorders and tocomentorders lists, each with an integer
 * count, plus string message and success fields.
 */
package com.alrolix.ytdriver.user.bean;

import java.util.List;

public class OrderEvaluateResult {


	private String message;
	private String success;
	/**
	 * hascomentorders and both counts are public as well as reached through accessors, while
	 * tocomentorders is reached only through its getter and setter.
	 */
	public List<OrderInfo> hascomentorders;
	private List<OrderInfo> tocomentorders;
	/**
	 * The counts are separate fields, not derived from the list sizes, so nothing keeps them equal
	 * to those sizes.
	 */
	public int tocomentorderscount; //待评价的条数
	public int hascomentordersnumcount;//已经评论的条数

	public String getMessage() {
		return message;
	}
	public String getSuccess() {
		return success;
	}
	public List<OrderInfo> getHascomentorders() {
		return hascomentorders;
	}
	public int getHascomentordersnumcount() {
		return hascomentordersnumcount;
	}
	public List<OrderInfo> getTocomentorders() {
		return tocomentorders;
	}
	public int getTocomentorderscount() {
		return tocomentorderscount;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public void setHascomentorders(List<OrderInfo> hascomentorders) {
		this.hascomentorders = hascomentorders;
	}
	public void setHascomentordersnumcount(int hascomentordersnumcount) {
		this.hascomentordersnumcount = hascomentordersnumcount;
	}
	public void setTocomentorders(List<OrderInfo> tocomentorders) {
		this.tocomentorders = tocomentorders;
	}
	public void setTocomentorderscount(int tocomentorderscount) {
		this.tocomentorderscount = tocomentorderscount;
	}

}
