package com.alrolix.ytdriver.handsale.bean;

/**
 * The single field is null until assigned.
 */
public class PayOrderCode {

    public String ordercode;
}
