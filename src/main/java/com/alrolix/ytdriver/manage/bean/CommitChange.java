/*
 * Carries only an order code, which is package-private and set once by the constructor.
 */
package com.alrolix.ytdriver.manage.bean;

public class CommitChange {
    String ordercode;

    public CommitChange(String ordercode) {
        this.ordercode = ordercode;
    }

}
