/*
 * Carries the details of one order as a Serializable bean: addresses, coordinates, times, amounts,
 * driver, vehicle and status values are all Strings, plus a Button, a list of FeeDetail entries
 * and a list of ContactPhone. Every accessor stores or returns the reference as-is, with no
 * parsing, validation, defaults or copying. As a result, fields read as null until set, and lists
 * stay shared with whoever supplied them. Related values such as status and statusval, or
 * paystatus and paystatusval, are separate fields that must each be set. Button and FeeDetail are
 * inner classes tied to an enclosing OrderInfo.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes it, and instances written before the change then
 * fail to read back with InvalidClassException.
 */
public class OrderInfo implements Serializable{
	/**
	 * Null until setButton is called.
	 */
	private Button button;
	private String calltype;
	private String code;
	private String contactername;
	private String contacterphone;
	/**
	 * Set separately from contacterphone and contacterphonelist; no method here derives one from
	 * another or keeps them in step.
	 */
	private String contacterphoneval;
	private String departaddress;
	private String departcitycode;
	private String departcityname;
	private String departcoordinate;
	private String departdate;
	private String departdateval;
	/**
	 * Stored as a String like every scalar field here, so any arithmetic needs a parse by the
	 * caller, and an unset value reads as null, not 0.
	 */
	private String departleftminutes;
	private String departtime;
	private String distance;
	private String drivercode;
	private String drivername;
	private String driverphone;
	/**
	 * First of a trio with estimateamounttitle and estimateamountval. The three are independent
	 * strings, and setting one leaves the others as they were; tripmileage and tripminutes follow
	 * the same pattern.
	 */
	private String estimateamount;
	private String estimateamounttitle;
	private String estimateamountval;
	private String field3;
	private String id;
	/**
	 * Kept apart from orderamount; no method here computes one from the other.
	 */
	private String needpayamount;
	private String orderamount;
	private String orderandpaymemo;
	private String orderandpaystatus;
	private String ordercode;
	private String orderusetimetype;
	private String orderusetimetypeval;
	private String paystatus;
	private String paystatusval;
	private String paytime;
	private String paywaytype;
	private String reachaddress;
	private String reachboardingtime;
	private String reachcitycode;
	private String reachcityname;
	private String reachcoordinate;
	/**
	 * Stored as whatever text was set; no date or time format is parsed or checked here.
	 */
	private String realdepartdatetime;
	private String realenddatetime;
	private String realtripminutes;
	/**
	 * If this holds one of the codes declared in OrderState, OrderState.getByStuate(status)
	 * returns the matching constant; any other string, or null, makes that lookup return null.
	 */
	private String status;
	private String statusval;
	private String travelremark;
	private String tripmileage;
	private String tripmileagetitle;
	private String tripmileageval;
	private String tripminutes;
	private String tripminutestitle;
	private String tripminutesval;
	private String userphone;
	private String vehiclecode;
	private String vehicleno;
	/**
	 * A string like the other counts. For example, "90" must go through Integer.parseInt before
	 * use, which throws NumberFormatException on null or non-digit text.
	 */
	private String waitingseconds;
	/**
	 * Null until setContacterphonelist runs. The setter keeps the caller's list object, so edits
	 * the caller makes afterwards are visible through getContacterphonelist.
	 */
	private List<ContactPhone> contacterphonelist;
	/**
	 * Inner, not static: code outside OrderInfo creates one as order.new Button(), and each
	 * instance keeps a hidden reference to that order. Java serialization writes that order out
	 * along with the button.
	 */
	public class Button implements Serializable{
		private String code;
		private String name;
		public String getCode() {
			return code;
		}
		public String getName() {
			return name;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	/**
	 * Title and content pair for each entry in feedetail. It is also an inner class, so every
	 * instance is bound to an enclosing OrderInfo.
	 */
	public class FeeDetail implements Serializable{
		private String content;
		private String title;
		public String getContent() {
			return content;
		}
		public String getTitle() {
			return title;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}
	/**
	 * Declared after the nested classes but treated like any other field; null until setFeedetail
	 * stores the caller's list.
	 */
	private List<FeeDetail> feedetail;
	/**
	 * Hands back the shared Button, so calling setCode or setName on the result changes what this
	 * order holds.
	 */
	public Button getButton() {
		return button;
	}
	public String getCalltype() {
		return calltype;
	}
	public String getCode() {
		return code;
	}
	public String getContactername() {
		return contactername;
	}
	public String getContacterphone() {
		return contacterphone;
	}
	/**
	 * Returns the stored list itself, or null if never set; iterating a null result throws
	 * NullPointerException.
	 */
	public List<ContactPhone> getContacterphonelist() {
		return contacterphonelist;
	}
	public String getContacterphoneval() {
		return contacterphoneval;
	}
	public String getDepartaddress() {
		return departaddress;
	}
	public String getDepartcitycode() {
		return departcitycode;
	}
	public String getDepartcityname() {
		return departcityname;
	}
	public String getDepartcoordinate() {
		return departcoordinate;
	}
	public String getDepartdate() {
		return departdate;
	}
	public String getDepartdateval() {
		return departdateval;
	}
	public String getDepartleftminutes() {
		return departleftminutes;
	}
	public String getDeparttime() {
		return departtime;
	}
	public String getDistance() {
		return distance;
	}
	public String getDrivercode() {
		return drivercode;
	}
	public String getDrivername() {
		return drivername;
	}
	public String getDriverphone() {
		return driverphone;
	}
	public String getEstimateamount() {
		return estimateamount;
	}
	public String getEstimateamounttitle() {
		return estimateamounttitle;
	}
	public String getEstimateamountval() {
		return estimateamountval;
	}
	/**
	 * Same contract as getContacterphonelist: the live list, or null.
	 */
	public List<FeeDetail> getFeedetail() {
		return feedetail;
	}
	public String getField3() {
		return field3;
	}
	public String getId() {
		return id;
	}
	public String getNeedpayamount() {
		return needpayamount;
	}
	public String getOrderamount() {
		return orderamount;
	}
	public String getOrderandpaymemo() {
		return orderandpaymemo;
	}
	public String getOrderandpaystatus() {
		return orderandpaystatus;
	}
	public String getOrdercode() {
		return ordercode;
	}
	public String getOrderusetimetype() {
		return orderusetimetype;
	}
	public String getOrderusetimetypeval() {
		return orderusetimetypeval;
	}
	public String getPaystatus() {
		return paystatus;
	}
	public String getPaystatusval() {
		return paystatusval;
	}
	public String getPaytime() {
		return paytime;
	}
	public String getPaywaytype() {
		return paywaytype;
	}
	public String getReachaddress() {
		return reachaddress;
	}
	public String getReachboardingtime() {
		return reachboardingtime;
	}
	public String getReachcitycode() {
		return reachcitycode;
	}
	public String getReachcityname() {
		return reachcityname;
	}
	public String getReachcoordinate() {
		return reachcoordinate;
	}
	public String getRealdepartdatetime() {
		return realdepartdatetime;
	}
	public String getRealenddatetime() {
		return realenddatetime;
	}
	public String getRealtripminutes() {
		return realtripminutes;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusval() {
		return statusval;
	}
	public String getTravelremark() {
		return travelremark;
	}
	public String getTripmileage() {
		return tripmileage;
	}
	public String getTripmileagetitle() {
		return tripmileagetitle;
	}
	public String getTripmileageval() {
		return tripmileageval;
	}
	public String getTripminutes() {
		return tripminutes;
	}
	public String getTripminutestitle() {
		return tripminutestitle;
	}
	public String getTripminutesval() {
		return tripminutesval;
	}
	public String getUserphone() {
		return userphone;
	}
	public String getVehiclecode() {
		return vehiclecode;
	}
	public String getVehicleno() {
		return vehicleno;
	}
	public String getWaitingseconds() {
		return waitingseconds;
	}
	/**
	 * Only the reference is stored; a Button created from another OrderInfo keeps its hidden link
	 * to that other order.
	 */
	public void setButton(Button button) {
		this.button = button;
	}
	public void setCalltype(String calltype) {
		this.calltype = calltype;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setContactername(String contactername) {
		this.contactername = contactername;
	}
	public void setContacterphone(String contacterphone) {
		this.contacterphone = contacterphone;
	}
	/**
	 * No null check: passing null clears the list, and a non-null list object is then shared with
	 * the caller.
	 */
	public void setContacterphonelist(List<ContactPhone> contacterphonelist) {
		this.contacterphonelist = contacterphonelist;
	}
	public void setContacterphoneval(String contacterphoneval) {
		this.contacterphoneval = contacterphoneval;
	}
	public void setDepartaddress(String departaddress) {
		this.departaddress = departaddress;
	}
	public void setDepartcitycode(String departcitycode) {
		this.departcitycode = departcitycode;
	}
	public void setDepartcityname(String departcityname) {
		this.departcityname = departcityname;
	}
	public void setDepartcoordinate(String departcoordinate) {
		this.departcoordinate = departcoordinate;
	}
	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}
	public void setDepartdateval(String departdateval) {
		this.departdateval = departdateval;
	}
	public void setDepartleftminutes(String departleftminutes) {
		this.departleftminutes = departleftminutes;
	}
	public void setDeparttime(String departtime) {
		this.departtime = departtime;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setDrivercode(String drivercode) {
		this.drivercode = drivercode;
	}
	public void setDrivername(String drivername) {
		this.drivername = drivername;
	}
	public void setDriverphone(String driverphone) {
		this.driverphone = driverphone;
	}
	public void setEstimateamount(String estimateamount) {
		this.estimateamount = estimateamount;
	}
	public void setEstimateamounttitle(String estimateamounttitle) {
		this.estimateamounttitle = estimateamounttitle;
	}
	public void setEstimateamountval(String estimateamountval) {
		this.estimateamountval = estimateamountval;
	}
	/**
	 * Stores the list as given, null included, exactly like setContacterphonelist.
	 */
	public void setFeedetail(List<FeeDetail> feedetail) {
		this.feedetail = feedetail;
	}
	public void setField3(String field3) {
		this.field3 = field3;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNeedpayamount(String needpayamount) {
		this.needpayamount = needpayamount;
	}
	public void setOrderamount(String orderamount) {
		this.orderamount = orderamount;
	}
	public void setOrderandpaymemo(String orderandpaymemo) {
		this.orderandpaymemo = orderandpaymemo;
	}
	public void setOrderandpaystatus(String orderandpaystatus) {
		this.orderandpaystatus = orderandpaystatus;
	}
	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}
	public void setOrderusetimetype(String orderusetimetype) {
		this.orderusetimetype = orderusetimetype;
	}
	public void setOrderusetimetypeval(String orderusetimetypeval) {
		this.orderusetimetypeval = orderusetimetypeval;
	}
	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}
	public void setPaystatusval(String paystatusval) {
		this.paystatusval = paystatusval;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public void setPaywaytype(String paywaytype) {
		this.paywaytype = paywaytype;
	}
	public void setReachaddress(String reachaddress) {
		this.reachaddress = reachaddress;
	}
	public void setReachboardingtime(String reachboardingtime) {
		this.reachboardingtime = reachboardingtime;
	}
	public void setReachcitycode(String reachcitycode) {
		this.reachcitycode = reachcitycode;
	}
	public void setReachcityname(String reachcityname) {
		this.reachcityname = reachcityname;
	}
	public void setReachcoordinate(String reachcoordinate) {
		this.reachcoordinate = reachcoordinate;
	}
	public void setRealdepartdatetime(String realdepartdatetime) {
		this.realdepartdatetime = realdepartdatetime;
	}
	public void setRealenddatetime(String realenddatetime) {
		this.realenddatetime = realenddatetime;
	}
	public void setRealtripminutes(String realtripminutes) {
		this.realtripminutes = realtripminutes;
	}
	/**
	 * Accepts any string; nothing checks it against the OrderState codes.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStatusval(String statusval) {
		this.statusval = statusval;
	}
	public void setTravelremark(String travelremark) {
		this.travelremark = travelremark;
	}
	public void setTripmileage(String tripmileage) {
		this.tripmileage = tripmileage;
	}
	public void setTripmileagetitle(String tripmileagetitle) {
		this.tripmileagetitle = tripmileagetitle;
	}
	public void setTripmileageval(String tripmileageval) {
		this.tripmileageval = tripmileageval;
	}
	public void setTripminutes(String tripminutes) {
		this.tripminutes = tripminutes;
	}
	public void setTripminutestitle(String tripminutestitle) {
		this.tripminutestitle = tripminutestitle;
	}
	public void setTripminutesval(String tripminutesval) {
		this.tripminutesval = tripminutesval;
	}
	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}
	public void setVehiclecode(String vehiclecode) {
		this.vehiclecode = vehiclecode;
	}
	public void setVehicleno(String vehicleno) {
		this.vehicleno = vehicleno;
	}
	public void setWaitingseconds(String waitingseconds) {
		this.waitingseconds = waitingseconds;
	}

}
