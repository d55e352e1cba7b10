/*
 * Serializable bean for one ticket's order and passenger details, kept in private String fields
 * behind plain getters and setters with no validation and no defaults.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;

public class UnRealNameTicket implements Serializable {
    /**
     * Every field starts null and holds exactly what its setter last stored.
     */
    private String orderdetailcode;
    private String passengername;
    private String passengerphone;
    private String ordercode;
    private String cardno;
    private String cardtype;
    private String eticketno;

    /**
     * Getters return the stored reference as is, so they return null until the matching setter
     * runs.
     */
    public String getCardno() {
        return cardno;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getEticketno() {
        return eticketno;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getOrderdetailcode() {
        return orderdetailcode;
    }

    public String getPassengername() {
        return passengername;
    }

    public String getPassengerphone() {
        return passengerphone;
    }

    /**
     * Setters store the argument unchanged, null included, so callers must check card numbers,
     * phones and similar values themselves.
     */
    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setEticketno(String eticketno) {
        this.eticketno = eticketno;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public void setOrderdetailcode(String orderdetailcode) {
        this.orderdetailcode = orderdetailcode;
    }

    public void setPassengername(String passengername) {
        this.passengername = passengername;
    }

    public void setPassengerphone(String passengerphone) {
        this.passengerphone = passengerphone;
    }


}
