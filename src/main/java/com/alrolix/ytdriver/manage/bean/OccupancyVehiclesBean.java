/*
 * Holds the occupying vehicle's driver phone, check-in, tenant and schedule codes, departure date
 * and prompt text, plus buttons as code and name pairs.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class OccupancyVehiclesBean {

    public String occupyvehicledriverphone;
    public String occupyvehiclecheckincode;
    public String occupyvehicletenantcode;
    public String occupyvehicleschedulecode;
    public String occupyvehicleprompt;
    public String occupyvehicledepartdate;
    public List<ButtonlistDTO> buttonlist;

    /**
     * Static nested, so instances need no enclosing OccupancyVehiclesBean.
     */
    public static class ButtonlistDTO {

        public String code;
        public String name;
    }
}
