/*
 * Plain data holder: two string totals, counts and pages, plus a list of PayMonthBean records
 * whose fields are all public strings.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.util.List;

public class PayFeesHistory {

    public String counts;
    public String pages;
    public List<PayMonthBean> paymonthlist;

    public class PayMonthBean {
        public String createtime;
        public String needpayamount;
        public String needpayamountval;
        public String paymonthval;
        public String paystatus;
        public String paystatusval;
        public String paytime;
        public String paytradename;
    }
}
