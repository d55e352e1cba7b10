/*
 * Holds three lists of name and code pairs: drivers, operation types and task states.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class BCAllTaskConditionBean {
    public List<DriverCodesBean> drivercodes;
    public List<OperationTypsBean> operationtyps;
    public List<TaskStatesBean> taskstates;

    public static class DriverCodesBean {

        public String drivername = "";
        public String drivercode = "";

    }

    /**
     * A separate type from the OperationTypsBean in BCAllOrderConditionBean, even though its
     * fields are the same; the two can't be assigned to each other.
     */
    public static class OperationTypsBean {

        public String operationtypname = "";
        public String operationtype = "";

    }

    public static class TaskStatesBean {

        public String taskstatename = "";
        public String taskstate = "";

    }
}
