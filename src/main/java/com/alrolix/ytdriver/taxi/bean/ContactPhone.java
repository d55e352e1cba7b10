/*
 * Serializable pair of strings: a phone number and its priority-contact value.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.io.Serializable;

public class ContactPhone implements Serializable {

    public String phonenum;
    public String prioritycontact;
}
