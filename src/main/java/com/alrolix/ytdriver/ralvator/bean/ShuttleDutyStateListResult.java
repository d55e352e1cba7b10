/*
 * Wraps a list of duty states; statelist is null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleDutyStateListResult {
    public List<ShuttleDutyState> statelist;
}
