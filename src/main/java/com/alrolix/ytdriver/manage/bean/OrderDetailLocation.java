/*
 * Groups catch orders into two lists; both start empty, so callers can add to them without a null
 * check unless a list is reassigned.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailLocation {
    public List<OrderDetailChangeCatch> selfOrderlist = new ArrayList<>();//本车的
    public List<OrderDetailChangeCatch> otherOrderlist = new ArrayList<>();//其他车的
}
