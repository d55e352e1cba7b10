/*
 * Mutable holder for client description strings: browser name and version, computer info, client
 * type and OS info.
 */
package com.alrolix.ytdriver.app.bean;

public class ClientInfo {
	
	
	/**
	 * Only the two browser fields start as empty strings, so their getters return "" when never
	 * set, while computerinfo, clienttype and osinfo stay null until set.
	 */
	private String browsername = "";
	
	
	private String browserversion = "";
	
	
	private String computerinfo;
	
	
	private String clienttype;
	
	
	private String osinfo;
	
	
	public String getBrowsername() {
		return browsername;
	}

	
	public String getBrowserversion() {
		return browserversion;
	}

	
	public String getClienttype() {
		return clienttype;
	}

	
	public String getComputerinfo() {
		return computerinfo;
	}

	
	public String getOsinfo() {
		return osinfo;
	}

	
	public void setBrowsername(String browsername) {
		this.browsername = browsername;
	}

	
	public void setBrowserversion(String browserversion) {
		this.browserversion = browserversion;
	}

	
	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	
	public void setComputerinfo(String computerinfo) {
		this.computerinfo = computerinfo;
	}

	
	public void setOsinfo(String osinfo) {
		this.osinfo = osinfo;
	}

}
