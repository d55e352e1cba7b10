/*
 * Wraps a list of business types; the list is null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleBusinessListResult {
    public List<ShuttleBusinessType> businesstypelist;
}
