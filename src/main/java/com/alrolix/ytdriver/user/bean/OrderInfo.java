/*
 * Order list entry holding mostly string fields, with clientorderstate as an int and its text in
 * clientorderstateval. Every field except isbook is also reached through a getter and setter,
 * which just read or assign the field.
 */
package com.alrolix.ytdriver.user.bean;

/**
 * 程序描述：訂單列表
 *
 */
public class OrderInfo {

	public String orderno;
	public String from;
	public String contactname;
	public String contactphone;
	public String business;
	public String userid;
	public String createtime;
	public String updatetime;
	public String totalprice;
	/**
	 * Integer state code; clientorderstateval is stored on its own, so setting one does not update
	 * the other.
	 */
	public int clientorderstate;
	public String orderproductname;
	public String clientorderstateval;
	public String expiretime;
	/**
	 * Has no getter or setter, unlike every other field, so code working only through accessors
	 * never reads or sets it.
	 */
	public String isbook;


	public String getOrderno() {
		return orderno;
	}
	public String getFrom() {
		return from;
	}
	public String getContactname() {
		return contactname;
	}
	public String getContactphone() {
		return contactphone;
	}
	public String getBusiness() {
		return business;
	}
	public String getUserid() {
		return userid;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public int getClientorderstate() {
		return clientorderstate;
	}
	/**
	 * The price is kept as a string, so any arithmetic on it needs the caller to parse it first.
	 */
	public String getTotalprice() {
		return totalprice;
	}
	public String getOrderproductname() {
		return orderproductname;
	}

	public String getClientorderstateval() {
		return clientorderstateval;
	}

	//訂單過期時間
	public String getExpiretime() {
		return expiretime;
	}


	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setContactphone(String contactphone) {
		this.contactphone = contactphone;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setClientorderstate(int clientorderstate) {
		this.clientorderstate = clientorderstate;
	}

	public void setOrderproductname(String orderproductname) {
		this.orderproductname = orderproductname;
	}

	public void setClientorderstateval(String clientorderstateval) {
		this.clientorderstateval = clientorderstateval;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}

}
