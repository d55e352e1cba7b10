/*
 * Response holder with a code, an untyped message and a list of tabs, each holding content
 * strings.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class AirInfoResult {
    public String code;
    public Object msg;
    public List<DataBean> data;

    public static class DataBean {

        public String tablid;
        public String tabname;
        public List<String> tabcontent;
    }
}
