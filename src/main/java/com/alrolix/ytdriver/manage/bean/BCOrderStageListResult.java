/*
 * Holds one page of order rows: a page number, a count and the rows.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.ArrayList;
import java.util.List;

public class BCOrderStageListResult {
    public int page;
    public int count;
    /**
     * Starts as an empty list, so an object with no rows set gives an empty list rather than null.
     */
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {

        public String createtime;
        public String fromcityname;
        public String ordercode;
        public String toaddress;
        public String fromaddress;
        public String showendstation;
        public String statestr;
        public String state;
    }
}
