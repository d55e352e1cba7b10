/*
 * Holds the org list as OrganizationVo items, which stays null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import com.alrolix.ytdriver.manage.bean.OrganizationVo;

import java.util.List;

public class OrgListResult {
    public List<OrganizationVo> orglist;
}
