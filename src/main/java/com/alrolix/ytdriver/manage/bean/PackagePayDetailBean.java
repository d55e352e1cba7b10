/*
 * Holds the order, current and still-needed amounts as strings, plus the current fee lines.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

/**
 * 支付套餐 套餐详情
 */
public class PackagePayDetailBean {

    public String orderamount;
    public String currentpayamount;
    public String needpayamount;
    public List<Feesinfo> currentfeesinfo;


    /**
     * An inner class, and a separate type from PackagePickSendBean's Feesinfo.
     */
    public class Feesinfo {

        public String feecode;
        public String fee;
        public String feetext;
    }

}
