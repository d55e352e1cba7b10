/*
 * Holds three lists of name and code pairs: business people, operation types and order states.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class BCAllOrderConditionBean {

    public List<BusinessMansBean> businessmans;
    public List<OperationTypsBean> operationtyps;
    public List<OrderStatesBean> orderstates;

    public static class BusinessMansBean {

        /**
         * Every field in these nested classes starts as an empty string, so an object built
         * without values reads "" rather than null.
         */
        public String businessmanname = "";
        public String businessmancode = "";

    }

    public static class OperationTypsBean {

        public String operationtypname = "";
        public String operationtype = "";

    }

    public static class OrderStatesBean {

        public String orderstatename = "";
        public String orderstate = "";

    }
}
