/*
 * Maps string status codes to named order states. getByStuate scans values() in declaration order
 * and returns the first constant whose code equals the argument, or null when none matches.
 */
package com.alrolix.ytdriver.taxi.bean;

public enum OrderState {
	WAIT_DRIVING("3"),
	GO_DRIVING("6"),
	ARRIVE_BOARD_POINT("9"),
	PASSENGER_HAS_BOARDED("12"),
	ORDER_FINISHED("19"),
	TIMEOUT_CANCEL("-2"),
	PASSAGER_CANCEL("-1");
	
	public String stuate;

	private OrderState(String stuate){
		this.stuate = stuate;
	}
	
	public static OrderState getByStuate(String stuate){
		for(OrderState orderState : OrderState.values()){
			if(orderState.getStuate().equals(stuate)){
				return orderState;
			}
		}
		return null;
	}
	
	public String getStuate() {
		return stuate;
	}

	public void setStuate(String stuate) {
		this.stuate = stuate;
	}
	
}
