/*
 * Serializable description of a payment method, with an id, a name, an int trade type, a bank code
 * and name, and gateway order, description and color strings.
 */
package com.alrolix.ytdriver.app.bean;

import java.io.Serializable;

public class WayOfPay  implements Serializable {
	/**
	 * The fixed serialVersionUID of 1 keeps serialized forms compatible across builds, and
	 * changing it makes earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int	id;
	private String	name;
	private int paytradename;
	private String bankcode;
	/**
	 * payrate, passengerpaylowest, banknum and getwayorder have no getters or setters here, so
	 * only reflective tools such as serializers can read or fill them.
	 */
	private String	payrate;
	private String	passengerpaylowest;
	private String	banknum;
	private String	bankname;
	private String getwayorder;
	private String	getwaydecription;
	private String getwaycolor;
	public String getBankcode() {
		return bankcode;
	}
	public String getBankname() {
		return bankname;
	}
	
	public String getGetwaycolor() {
		return getwaycolor;
	}
	public String getGetwaydecription() {
		return getwaydecription;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getPaytradename() {
		return paytradename;
	}
	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public void setGetwaycolor(String getwaycolor) {
		this.getwaycolor = getwaycolor;
	}
	public void setGetwaydecription(String getwaydecription) {
		this.getwaydecription = getwaydecription;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPaytradename(int paytradename) {
		this.paytradename = paytradename;
	}
	/**
	 * Static accessor for the serialVersionUID constant, which returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	
}
