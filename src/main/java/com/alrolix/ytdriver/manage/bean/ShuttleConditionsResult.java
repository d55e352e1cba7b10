/*
 * Holds the option lists for shuttle queries: organizations, duty states, business types and
 * carrier organizations. Both organization lists use OrganizationVo, so their codes and names come
 * through CodeNameInterface.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.ralvator.bean.ShuttleBusinessType;
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyState;

import java.util.List;

/**
 * 班次管理查询条件
 */
public class ShuttleConditionsResult {

    public List<OrganizationVo> orglist;
    public List<ShuttleDutyState> dutystatelist;
    public List<ShuttleBusinessType> businesstypelist;
    public List<OrganizationVo> carrierorglist;

}
