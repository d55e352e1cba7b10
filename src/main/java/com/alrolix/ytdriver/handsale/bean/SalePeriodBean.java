/*
 * Sale window settings: days defaults to 90, and firstday is computed from the current date with a
 * -1 day offset each time an instance is built.
 */
package com.alrolix.ytdriver.handsale.bean;

import com.alrolix.ytdriver.app.util.DateUtils;

import java.io.Serializable;


public class SalePeriodBean implements Serializable {
    public int days = 90;
    public String firstday = DateUtils.addDays(DateUtils.getCurrentDate(), -1);
}
