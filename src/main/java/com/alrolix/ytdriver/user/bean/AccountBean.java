/*
 * Holds a phone and password pair; the no-argument constructor leaves both null.
 */
package com.alrolix.ytdriver.user.bean;

public class AccountBean {
    public String phone;
    public String psd;

    public AccountBean(String phone, String psd) {
        this.phone = phone;
        this.psd = psd;
    }

    public AccountBean() {

    }
}
