/*
 * Holds repair records and three filter lists (organizations, repair types and vehicles) and
 * builds option lists from them. Each list getter returns a new list whose first item has an empty
 * code and the label 全 部, so index 0 is that item and index i+1 is source item i. The getShow
 * methods build label lists in the same order, taking unitname, datasourceval or vehicleno through
 * StringUtils.nullToEmpty, so a selected index maps straight back to its item.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairListReult {

    public List<RepairBean> repairlist;
    public List<RepairOrg> orgcodelist;
    public List<RepairType> repairtypelist;
    public List<RepairVehicle> vehiclenolist;


    /**
     * A new list on each call; with orgcodelist null it holds just the leading item. Example: two
     * orgs give a size of 3, with the first org at index 1.
     */
    public List<RepairOrg> getOrgcodelist() {
        List<RepairOrg> temp = new ArrayList<>();
        temp.add(new RepairOrg("", "全 部"));
        if (orgcodelist == null) return temp;
        // Items are added as they are, so the returned list shares the same RepairOrg objects as
        // orgcodelist.
        for (RepairOrg repairOrg : orgcodelist) {
            temp.add(repairOrg);
        }
        return temp;
    }

    /**
     * Same shape as getOrgcodelist, but for repair types; the leading RepairType has an empty
     * datasource.
     */
    public List<RepairType> getRepairtypelist() {
        List<RepairType> temp = new ArrayList<>();
        temp.add(new RepairType("", "全 部"));
        if (repairtypelist == null) return temp;
        for (RepairType dto : repairtypelist) {
            temp.add(dto);
        }
        return temp;
    }
    /**
     * Labels line up by index with getOrgcodelist. Returns only the leading label when
     * orgcodelist is null.
     */
    public List<String> getShowOrgcodelist() {
        List<String> temp = new ArrayList<>();
        temp.add("全 部");
        if (orgcodelist == null) return temp;
        for (RepairOrg item : orgcodelist) {
            temp.add(StringUtils.nullToEmpty(item.unitname));
        }
        return temp;
    }

    /**
     * Parallel to getRepairtypelist: label i names item i, including the leading label at index 0.
     */
    public List<String> getShowRepairtypelist() {
        List<String> temp = new ArrayList<>();
        temp.add("全 部");
        if (repairtypelist == null) return temp;
        for (RepairType item : repairtypelist) {
            temp.add(StringUtils.nullToEmpty(item.datasourceval));
        }
        return temp;
    }

    /**
     * Returns an empty list when vehiclenolist is null; otherwise it returns the leading label
     * followed by each vehicleno, index-aligned with getVehiclenolist.
     */
    public List<String> getShowVehiclenolist() {
        List<String> temp = new ArrayList<>();
        if (vehiclenolist == null) return temp;
        temp.add("全 部");
        if (vehiclenolist != null)
            for (RepairVehicle item : vehiclenolist) {
                temp.add(StringUtils.nullToEmpty(item.vehicleno));
            }

        return temp;
    }
    /**
     * The leading RepairVehicle has an empty vehiclesyscode; on null input the list holds just
     * that item.
     */
    public List<RepairVehicle> getVehiclenolist() {
        List<RepairVehicle> temp = new ArrayList<>();
        temp.add(new RepairVehicle("", "全 部"));
        if (vehiclenolist == null) return temp;
        for (RepairVehicle dto : vehiclenolist) {
            temp.add(dto);
        }
        return temp;
    }
}
