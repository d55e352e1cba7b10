/*
 * A plain holder for a duty type, its display text, and lists of unfinished and finished orders.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class ShuttleDutyPickDetailResult {
    public String dutytype;
    public String dutytypentext;
    public List<ShuttleDutyOrderDetail> unfinishorderlist;
    public List<ShuttleDutyOrderDetail> finishorderlist;
}
