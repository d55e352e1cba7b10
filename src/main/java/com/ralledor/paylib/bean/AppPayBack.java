package com.ralledor.paylib.bean;

/**
 * The outcome of one payment started through AppPayBuilder. Screens override the cases they act on.
 */
public class AppPayBack {

    public void paySuccess() {
    }

    public void payCancel() {
    }

    public void payFail(String errMsg) {
    }
}
