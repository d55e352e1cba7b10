/*
 * Holds one change log row as shown by SubmitChangeListAdapter, with counts kept as strings, a
 * filter of status choices and the row's action buttons.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class ChangeLog {

    public Filter filter;
    public String driverphone;
    public String drivernum;
    public String otherticketnum;
    public String desc;
    public String logcode;
    public String selfordernum;
    public String statusval;
    public String createtime;
    public String tenantcode;
    public String status;
    public String selfticketnum;
    public String drivername;
    public String otherordernum;
    public String origindepartdate;
    public List<Buttonlist> buttonlist;

    /**
     * Filter, Statuslist and Buttonlist are inner, not static, classes, so each instance belongs
     * to an enclosing object.
     */
    public class Filter {
        public List<Statuslist> statuslist;

        public class Statuslist {
            public String code;
            public String name;
        }
    }

    public class Buttonlist {
        public String code;
        public String name;
    }
}
