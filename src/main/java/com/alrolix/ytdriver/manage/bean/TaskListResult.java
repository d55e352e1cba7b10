/*
 * Holds one task-list response and turns its option lists into picker data. Each list getter
 * builds a fresh list with a placeholder entry at index 0, followed by the raw entries. The
 * getNew…Position methods search those same padded lists. getShowOrglist, getShowScheduletypelist
 * and getShowBusinesstypelist are padded the same way, so an index found by a position method can
 * be used directly against the matching display list.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.BusinessTag;

import java.util.ArrayList;
import java.util.List;

public class TaskListResult {
    public String tenantcode;

    public String schedulerange;

    public List<DriverTaskDto> tasklist;

    public List<OrganizationVo> orglist;

    public List<ScheduleType>scheduletypelist;

    public List<BusinessType> businesstypelist;

    /**
     * Builds a new list on each call, so the raw field is never changed; raw entry i ends up at
     * index i + 1.
     */
    public List<BusinessType> getBusinesstypelist() {

        List<BusinessType> businessTypes = new ArrayList<>();
        businessTypes.add(new BusinessType("",  "全部"));
        if (businesstypelist != null) {
            for (BusinessType businessType : businesstypelist) {
                businessTypes.add(businessType);
            }
        }
        return businessTypes;
    }

    /**
     * Searches the padded list from getOrglist, so with orglist [A, B] a name matching B gives 2,
     * which is B's index in getShowOrglist. A null or empty name, or no match, gives 0, the
     * placeholder slot.
     */
    public int getNewOrgPosition(String orgname) {
        List<OrganizationVo> orgVoList = getOrglist();
        if (!StringUtils.isNullOrEmpty(orgname) && orgVoList != null && orgVoList.size() > 0) {
            for (int i = 0; i < orgVoList.size(); i++) {
                if (orgname.equals(orgVoList.get(i).orgname)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Matches on scheduletypeval, the same field getShowScheduletypelist displays, so the returned
     * index lines up with that list; unmatched or empty input returns 0.
     */
    public int getNewSchedulePosition(String scheduletypeval) {
        List<ScheduleType> scheduleTypeList = getScheduletypelist();
        if (!StringUtils.isNullOrEmpty(scheduletypeval) && scheduleTypeList != null && scheduleTypeList.size() > 0) {
            for (int i = 0; i < scheduleTypeList.size(); i++) {
                if (scheduletypeval.equals(scheduleTypeList.get(i).scheduletypeval)) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Looks up businesstypeval in the padded getBusinesstypelist, whose order matches
     * getShowBusinesstypelist entry for entry; returns 0 when nothing matches.
     */
    public int getNewTagPosition(String businesstypeval) {
        List<BusinessType> businessTypeList = getBusinesstypelist();
        if (!StringUtils.isNullOrEmpty(businesstypeval) && businessTypeList != null && businessTypeList.size() > 0) {
            for (int i = 0; i < businessTypeList.size(); i++) {
                if (businesstypeval.equals(businessTypeList.get(i).businesstypeval)) {
                    return i;
                }
            }
        }

        return 0;
    }

    public List<OrganizationVo> getOrglist() {
        List<OrganizationVo> organizationVos = new ArrayList<>();
        organizationVos.add(new OrganizationVo("", "全 部"));
        if (orglist != null) {
            for (OrganizationVo organizationVo : orglist) {
                organizationVos.add(organizationVo);
            }
        }
        return organizationVos;
    }

    public List<ScheduleType> getScheduletypelist() {
        List<ScheduleType> scheduleTypes = new ArrayList<>();
        scheduleTypes.add(new ScheduleType("", "全 部"));
        if (scheduletypelist != null) {
            for (ScheduleType scheduleType : scheduletypelist) {
                scheduleTypes.add(scheduleType);
            }
        }
        return scheduleTypes;
    }

    /**
     * Turns each raw business type into a BusinessTag built from its businesstype and
     * businesstypeval, placed after a tag built from an empty string at index 0, so positions stay
     * aligned with getNewTagPosition.
     */
    public List<BusinessTag> getShowBusinesstypelist() {

        List<BusinessTag> businessType = new ArrayList<>();
        businessType.add(new BusinessTag(""));
        if (businesstypelist != null) {
            for (BusinessType businessType2 : businesstypelist) {
                BusinessTag img = new BusinessTag(businessType2.businesstype, businessType2.businesstypeval);
                businessType.add(img);
            }
        }
        return businessType;
    }

    /**
     * Returns one label per organisation, each passed through StringUtils.nullToEmpty, after a
     * fixed first label; a null orglist yields only that label.
     */
    public List<String> getShowOrglist() {

        List<String> organizationType = new ArrayList<>();
        organizationType.add("全 部");
        if (orglist == null) {
            return organizationType;
        }
        for (OrganizationVo type : orglist) {
            organizationType.add(StringUtils.nullToEmpty(type.orgname));
        }

        return organizationType;
    }

    public List<String> getShowScheduletypelist() {

        List<String> scheduleType = new ArrayList<>();
        scheduleType.add("全 部");
        if (scheduletypelist == null) {
            return scheduleType;
        }
        for (ScheduleType type : scheduletypelist) {
            scheduleType.add(StringUtils.nullToEmpty(type.scheduletypeval));
        }

        return scheduleType;
    }

}
