/*
 * Groups a duty date, states and org codes with put and take lists of ShuttleDutyBean, plus a
 * shuttle type code and name.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class ShuttleDutyListResult {

    public String dutydate;
    public String dutystates;
    public String orgcodes;
    public List<ShuttleDutyBean> putdutylist;
    public List<ShuttleDutyBean> takedutylist;
    public String shuttletype;
    public String shuttletypename;
}
