/*
 * Pairs an organization code with its name and exposes them through CodeNameInterface, the code as
 * the key and the name as the display text.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.common.bean.CodeNameInterface;

/**
 * 管理端 -- 对应 OrganizationVo
 */
public class OrganizationVo implements CodeNameInterface {
    /**
     * ORG_ALL is the empty string.
     */
    public static final String ORG_ALL = "";

    public String orgcode;
    public String orgname;
    public String tenantcode;

    /**
     * tenantcode is not set here and stays null until assigned.
     */
    public OrganizationVo(String orgcode, String orgname) {
        this.orgcode = orgcode;
        this.orgname = orgname;
    }

    /**
     * String conversion yields orgcode, not orgname, so concatenation or logging shows the code.
     */
    @Override
    public String toString() {
        return orgcode;
    }

    @Override
    public String getTrueKey() {
        return orgcode;
    }

    @Override
    public String getShowName() {
        return orgname;
    }
}
