/*
 * Holds a departure record's status and its display text, its code and result, and the buttons to
 * show, each a code and a name.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class DriverDepartureLogResult {

    public String departurestatusval;
    public String departurecode;
    public String departureresult;
    public String departurestatus;
    public List<ButtonVO> departurebuttons;

    public static class ButtonVO {

        public String code;
        public String name;
    }
}
